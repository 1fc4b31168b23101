package org.synorel.skm.oasys.service.snt.asset;

import java.io.Serializable;

import org.synorel.skm.oasys.service.module.code.ParameterName;

/**
 * The Class AssetParameter represents the Function input parameter. {@link Function}
 */
public class AssetParameter implements Serializable {

	private static final long serialVersionUID = -4580094782175315855L;

	/**
	 * Name of parameter.
	 */
	private final String name;

	/**
	 * The Asset linked to this parameter. {@link Asset}
	 */
	private final Asset asset;

	/**
	 * Instantiates a new {@link AssetParameter}.
	 *
	 * @param name
	 *            the input name
	 * @param asset
	 *            the linked asset
	 */
	public AssetParameter(String name, Asset asset) {
		this.name = name;
		this.asset = asset;
	}

	/**
	 * Instantiates a new {@link AssetParameter}.
	 *
	 * @param parameterName
	 *            the parameter name
	 * @param asset
	 *            the asset
	 */
	public AssetParameter(ParameterName parameterName, Asset asset) {
		// Stores the enum constant's exact spelling, so case-sensitive equals matches only that
		// spelling.
		this(parameterName.name(), asset);
	}

	/**
	 * Instantiates a new {@link AssetParameter}.
	 *
	 * @param datatypeName
	 *            the data type name
	 * @param asset
	 *            the asset
	 */
	public AssetParameter(DataTypeName datatypeName, Asset asset) {
		this(datatypeName.name(), asset);
	}

	/**
	 * Gets the parameter name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the {@link Asset} linked with current parameter, cast to the
	 * expected type.
	 *
	 * @param <T>
	 *            the generic type
	 * @return the asset
	 */
	@SuppressWarnings("unchecked")
	public <T extends Asset> T getAsset() {
		// Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
		// here.
		return (T) asset;
	}

	/**
	 * Gets the asset with explicit type.
	 *
	 * @param <T>
	 *            the generic type
	 * @param type
	 *            the type
	 * @return the asset
	 */
	public <T extends Asset> T getAsset(Class<T> type) {
		try {
			return type.cast(asset);
		} catch (ClassCastException cce) {
			throw new IllegalArgumentException(
					"Expected asset: " + type + " but found: " + (asset != null
							? asset.getClass().toString() : "null"),
					cce);
		}
	}

	/**
	 * Checks, ignoring case, if the parameter name is equivalent to the
	 * {@link ParameterName}.
	 * 
	 * @param parameterName
	 *            the parameter name
	 * @return true, if successful
	 */
	public boolean equalsParameter(ParameterName parameterName) {
		// Compares case-insensitively, unlike equals. Throws NullPointerException if name or
		// parameterName is null.
		return name.equalsIgnoreCase(parameterName.name());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the asset while equals also checks name, so parameters sharing an asset but
		// named differently collide in hash tables without being equal.
		result = prime * result + ((asset == null) ? 0 : asset.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof AssetParameter) {
			AssetParameter target = (AssetParameter) obj;
			// Name is compared case-sensitively. A null name or null asset makes this equal only
			// to itself.
			return (name != null && name.equals(target.name)) && (asset != null && asset.equals(target.asset));
		}
		return false;
	}

	/**
	 * Returns String representing the Asset Parameter in the form
	 * <code>AP@name,asset</code>.
	 * 
	 * @see Asset#toString()
	 */
	@Override
	public String toString() {
		return "AP@" + name + "," + asset;
	}
}
