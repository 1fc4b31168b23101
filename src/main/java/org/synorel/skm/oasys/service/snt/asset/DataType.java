package org.synorel.skm.oasys.service.snt.asset;

/**
 * This is the base class for all the data types.
 */
public abstract class DataType extends Asset {
	
	/**
	 * Kept fixed so serialized data types stay readable after class changes.
	 */
	private static final long serialVersionUID = 5572394130668248002L;

	/**
	 * Refreshes this {@link DataType} from the given parameters. Does nothing by
	 * default.
	 * 
	 * @param parameters
	 *            the function input parameters
	 */
	public void refresh(AssetParameter... parameters) {

	}
}
