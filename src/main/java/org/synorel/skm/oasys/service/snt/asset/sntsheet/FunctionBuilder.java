package org.synorel.skm.oasys.service.snt.asset.sntsheet;

import java.io.Serializable;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.Function;
import org.synorel.skm.oasys.service.snt.asset.ScoringAssetManager;

/**
 * Builds a Function asset and links it by id to its output, inputs and following functions in the
 * sheet's asset map.
 */
public class FunctionBuilder implements Serializable {

	private static final long serialVersionUID = 11212121L;
	private Integer assetId;
	private String assetName;
	private String info;
	private ReferenceAsset[] inputAssets;
	private Integer outputAssetId;
	private Integer nextFunctionId;
	private Integer invalidNextFunctionId;
	private LicRuleParam[] licRuleParams;
	
	/**
	 * 
	 * @param assetId Function ID
	 * @param assetName Function name
	 * @param info Function code unit description
	 * @param inputAssets Input assets
	 * @param outputAssetId Function Output
	 * @param nextFunctionId Next Function to be processed
	 * @param invalidNextFunctionId Next Invalid Function to be processed
	 */
	public FunctionBuilder(Integer assetId, String assetName, String info,
			ReferenceAsset[] inputAssets, Integer outputAssetId,
			Integer nextFunctionId, Integer invalidNextFunctionId) {
		this.assetId = assetId;
		this.assetName = assetName;
		this.info = info;
		this.inputAssets = inputAssets;
		this.outputAssetId = outputAssetId;
		this.nextFunctionId = nextFunctionId;
		this.invalidNextFunctionId = invalidNextFunctionId;
	}

	/**
	 * 
	 * @param assetId Function ID
	 * @param assetName Function name
	 * @param info Function code unit description
	 * @param inputAssets Input assets
	 * @param outputAssetId Function output
	 * @param nextFunctionId Next Function to be processed
	 */
	public FunctionBuilder(Integer assetId, String assetName, String info,
			ReferenceAsset[] inputAssets, Integer outputAssetId,
			Integer nextFunctionId) {
		this(assetId, assetName, info, inputAssets, outputAssetId, 
				nextFunctionId, null);
	}
	
	/**
	 * 
	 * @param assetId Function ID
	 * @param assetName Function name
	 * @param info Function code unit description
	 * @param outputAssetId Function output
	 */
	public FunctionBuilder(Integer assetId, String assetName, String info,
			Integer outputAssetId) {
		this(assetId, assetName, info, null, outputAssetId, 
				null, null);
	}
	
	/**
	 * Output, next function, invalid next function and inputs are all looked up by id when this
	 * runs. Any id not yet in sntAssetMap resolves to null, so those assets must be built before
	 * this one. The result replaces any existing entry under assetId.
	 */
	public void build(BaseSNTSheet sntSheet, 
			Map<Integer, Asset> sntAssetMap) {
		Function asset = (Function)ScoringAssetManager.getAsset(assetName);
		asset.setAssetKey(assetId);
		// The info text is prefixed with the function name. For example, name "Sum" with info
		// "total" gives "Sum.total".
		asset.setInfo(assetName + "." + info);
		asset.setOutput(sntAssetMap.get(outputAssetId));
		asset.setNextFunction((Function)sntAssetMap.get(nextFunctionId));
		// When there is no invalid next function id, setInvalidNextFunction is never called.
		if (invalidNextFunctionId != null) {
			asset.setInvalidNextFunction((Function)sntAssetMap.get(invalidNextFunctionId));
		}
		// Input parameters keep the order of inputAssets. refresh runs only after they are set,
		// and only when inputAssets is non-null.
		if (inputAssets != null) {
			AssetParameter[] parameters = new AssetParameter[inputAssets.length];
			for (int i = 0; i < parameters.length; i++) {
				parameters[i] = new AssetParameter(inputAssets[i].getName(), 
						sntAssetMap.get(inputAssets[i].getId()));
			}
			asset.setInputParameters(parameters);
			asset.refresh();
		}
		asset.setSntSheet(sntSheet);
		sntAssetMap.put(assetId, asset); 
	}

	public void setAssetId(Integer assetId) {
		this.assetId = assetId;
	}

	public Integer getOutputAssetId() {
		return outputAssetId;
	}

	public String getInfo() {
		return info;
	}

	public Integer getNextFunctionId() {
		return nextFunctionId;
	}

	public Integer getAssetId() {
		return assetId;
	}

	public String getAssetName() {
		return assetName;
	}

	public Integer getInvalidNextFunctionId() {
		return invalidNextFunctionId;
	}

	public ReferenceAsset[] getInputAssets() {
		return inputAssets;
	}

	public void setNextFunctionId(Integer nextFunctionId) {
		this.nextFunctionId = nextFunctionId;
	}
	
	public LicRuleParam[] getLicRuleParams() {
		return licRuleParams;
	}

	public void setLicRuleParams(LicRuleParam[] licRuleParams) {
		this.licRuleParams = licRuleParams;
	}
	
	public void setInputAssets(ReferenceAsset[] inputAssets) {
		this.inputAssets = inputAssets;
	}

}
