/*
 * Holds the recipe for one data-type asset: its key, its DataTypeName, and either references to
 * other assets by key or a licence-rule parameter. build fetches a fresh asset from
 * ScoringAssetManager by the enum's name and sets its key. It resolves each reference through the
 * shared key-to-asset map into a named AssetParameter, refreshes the asset with them, and stores
 * the asset in the map under its own key. Referenced assets must therefore be built into the map
 * first, or their parameter values come back null.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.DataTypeName;
import org.synorel.skm.oasys.service.snt.asset.ScoringAssetManager;

public class DataTypeBuilder implements Serializable {
	private static final long serialVersionUID = 1121212L;
	private final Integer assetId;
	private final DataTypeName assetName;
	private final ReferenceAsset[] referenceAssets;
	private final LicRuleParam licParam;
	
	public DataTypeBuilder(Integer assetId, DataTypeName assetName, 
			ReferenceAsset ...referenceAssets) {
		if (assetId == null) {
			throw new IllegalArgumentException("Asset ID cannot be null");
		}
		if (assetName == null) {
			throw new IllegalArgumentException("DataTypeName cannot be null");
		}
		this.assetId = assetId;
		this.assetName = assetName;
		// The varargs array is stored as given; with no references passed it is empty, and build
		// then skips the refresh.
		this.referenceAssets = referenceAssets;
		this.licParam = null;
	}
	
	public DataTypeBuilder(Integer assetId, DataTypeName assetName, 
			ParameterName pname1, Integer assetId1) {
		this(assetId, assetName, new ReferenceAsset(pname1, assetId1));
	}
	
	public DataTypeBuilder(Integer assetId, DataTypeName assetName, 
			ParameterName pname1, Integer assetId1, 
			ParameterName pname2, Integer assetId2) {
		this(assetId, assetName, new ReferenceAsset(pname1, assetId1), 
				new ReferenceAsset(pname2, assetId2));
	}
	
	public DataTypeBuilder(Integer assetId, DataTypeName assetName, 
			List<ReferenceAsset> referenceAssets) {
		// Copies the list into an array of the same size; a null list throws NullPointerException
		// here.
		this(assetId, assetName, referenceAssets.toArray(
				new ReferenceAsset[referenceAssets.size()]));
	}
	
	public DataTypeBuilder(Integer assetId, DataTypeName assetName, LicRuleParam licParam) {
		if (assetId == null) {
			throw new IllegalArgumentException("Asset ID cannot be null");
		}
		if (assetName == null) {
			throw new IllegalArgumentException("DataTypeName cannot be null");
		}
		this.assetId = assetId;
		this.assetName = assetName;
		// This variant has no references, so build only creates, keys and stores the asset; build
		// never reads licParam.
		this.referenceAssets = null;
		this.licParam = licParam;
	}
	
	public void build(Map<Integer, Asset> sntAssetMap) {
		DataType dataTypeAsset = (DataType)ScoringAssetManager.getAsset(
				this.assetName.name());
		dataTypeAsset.setAssetKey(assetId);

		// Skip refresh when there are no references, leaving the asset with whatever state
		// ScoringAssetManager gave it.
		if (referenceAssets != null && referenceAssets.length > 0) {
			AssetParameter[] parameters = 
					new AssetParameter[referenceAssets.length];
			for (int i = 0; i < referenceAssets.length; i++) {
				// The map is looked up by the referenced key at build time, so order of building
				// matters.
				parameters[i] = new AssetParameter(referenceAssets[i].getName(), 
						sntAssetMap.get(referenceAssets[i].getId()));
			}
			dataTypeAsset.refresh(parameters);
		}
		// Replaces any asset already stored under the same key.
		sntAssetMap.put(assetId, dataTypeAsset); 
	}

	public Integer getAssetId() {
		return assetId;
	}

	public DataTypeName getAssetName() {
		return assetName;
	}

	public ReferenceAsset[] getReferenceAssets() {
		return referenceAssets;
	}

	public LicRuleParam getLicParam() {
		return licParam;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Hash uses only key and name, the same fields equals compares, so builders with different
		// references still count as equal.
		result = 31 * result + assetId.hashCode();
		return 31 * result + assetName.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof DataTypeBuilder) {
			DataTypeBuilder builder = (DataTypeBuilder)obj;
			return assetId.equals(builder.assetId) && 
					assetName.equals(builder.assetName);
		}
		return false;
	}

	@Override
	public String toString() {
		return "DataTypeBuilder assetId: " + assetId + 
				" assetName: " + assetName;
	}
	
}
