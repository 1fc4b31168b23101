/*
 * Holds the scoring state for one sub-form: a map of assets keyed by asset key, item-level sheets
 * keyed by accession number, and one test-level sheet. refresh copies the builder's constant
 * assets into the asset map, then hands that combined map to each item-level sheet that already
 * exists and to the test-level sheet. Serialization writes only the assets that are not constant,
 * so a deserialized sheet needs refresh with a builder before its constant assets and CR items are
 * available again.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.ScoreStatus;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.BaseSNTSheet;

public class SubFormSheet extends BaseSNTSheet implements Externalizable {
	/**
	 * Holds both the builder's constant assets and sheet-specific ones under their asset key;
	 * putAll from the builder overwrites any entry with the same key.
	 */
	private Map<Integer, Asset> assetMap;
	private Map<String,LinearILSSheet> ilsSheetMap;
	private LinearTLSSheet tlsSheet;
	/**
	 * Neither this nor constantAssets is written by writeExternal, so both stay null after
	 * readExternal until refresh is called.
	 */
	private transient List<String> crItems;
	private transient Map<Integer, Asset> constantAssets;

	public SubFormSheet(){
		assetMap = new HashMap<Integer, Asset>();
		ilsSheetMap = new HashMap<String, LinearILSSheet>();
	}

	public SubFormSheet(String id, SubFormBuilder builder){
		this();
		setId(id);
		// The constant assets are merged into assetMap right away, so sheets later refreshed with
		// assetMap can resolve them.
		this.constantAssets = builder.getConstantAssets();
		assetMap.putAll(constantAssets);
		this.crItems = builder.getCrItems();
	}
	/**
	 * Only item-level sheets already registered through addILSSheet are refreshed; a builder whose
	 * accession number has no sheet is skipped, and no new sheet is created.
	 */
	public void refresh(SubFormBuilder builder){
		this.constantAssets = builder.getConstantAssets();
		assetMap.putAll(constantAssets);
		this.crItems = builder.getCrItems();
		List<LinearILSBuilder> linearILSBuilders = builder.getLinearILSBuilders();
		for(LinearILSBuilder linearILSBuilder: linearILSBuilders){
			LinearILSSheet iLSSheet = ilsSheetMap.get(linearILSBuilder.getAccessionNumber());
			if(iLSSheet!=null){
				iLSSheet.refresh(linearILSBuilder, assetMap);
			}
		}
		if(tlsSheet!=null){
			tlsSheet.refresh(builder.getLinearTLSBuilder(), assetMap);
		}
	}

	public LinearILSSheet getILSSheet(String itemKey){
		return ilsSheetMap.get(itemKey);
	}
	public void addILSSheet(LinearILSSheet ilsSheet){
		ilsSheetMap.put(ilsSheet.getAccessionNumber(), ilsSheet);
	}

	public LinearTLSSheet getTlsSheet() {
		return tlsSheet;
	}

	public void setTlsSheet(LinearTLSSheet tlsSheet) {
		this.tlsSheet = tlsSheet;
	}

	public List<String> getCrItems() {
		return crItems;
	}

	public Map<Integer, Asset> getAssetMap() {
		return assetMap;
	}

	/**
	 * Must read in exactly the order writeExternal writes: id, status, count-prefixed assets,
	 * count-prefixed item-level sheets, then the test-level sheet, which may be null.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		this.id = (String)in.readObject();
		this.status = (ScoreStatus)in.readObject();

		int assetCount = in.readInt();
		for(int i=0; i<assetCount; i++){
			Asset asset = (Asset)in.readObject();
			assetMap.put(asset.getAssetKey(), asset);
		}
		int ilsSheetCount = in.readInt();
		for(int i=0; i<ilsSheetCount; i++){
			LinearILSSheet linearILSSheet = (LinearILSSheet)in.readObject();
			ilsSheetMap.put(linearILSSheet.getAccessionNumber(), linearILSSheet);
		}
		tlsSheet = (LinearTLSSheet)in.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(id);
		out.writeObject(status);
		// Example: with 10 assets in the map, 4 of them constant, the count written is 6, and the
		// loop below writes exactly those 6.
		out.writeInt(assetMap.size() - (constantAssets!=null?constantAssets.size():0)); //save only the subformsheet specific content of assetmap
		for(Asset asset: assetMap.values()){
			if(constantAssets==null ||(! constantAssets.containsKey(asset.getAssetKey())) ){
				out.writeObject(asset);
			}
		}

		out.writeInt(ilsSheetMap.size());
		for(LinearILSSheet linearILSSheet: ilsSheetMap.values()){
			out.writeObject(linearILSSheet);
		}
		out.writeObject(tlsSheet);
	}
}
