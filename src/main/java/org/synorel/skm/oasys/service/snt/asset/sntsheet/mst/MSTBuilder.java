/*
 * Collects the parts needed to build MST sheets: assessment-unit group builders, delivery-template
 * builders, test-level score builders keyed by score id, assets keyed by asset key, and an
 * item-to-asset-id map. Group and template builders live either as objects or as serialized bytes;
 * the getters deserialize bytes on first use, while writeResolve turns live objects back into
 * bytes before writeExternal streams them. Refreshable assets have their refresh data stored
 * separately in refreshMap, and that data is applied to each such asset again whenever the builder
 * is read back. Methods touching the builder maps are synchronized on the instance.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;
import org.synorel.skm.oasys.service.module.code.ScoreStatus;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.Function;
import org.synorel.skm.oasys.service.snt.asset.Refreshable;
import org.synorel.skm.oasys.service.snt.asset.ScoringAssetManager;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.AbstractBuilder;
import org.synorel.skm.oasys.service.snt.builder.AssetCounter;

public class MSTBuilder extends AbstractBuilder implements Externalizable, Serializable {
	private static final long serialVersionUID = 1717639525342004944L;

	/**
	 * Not written by writeExternal; deserialization runs the no-arg constructor, so a restored
	 * builder numbers its sheets from 1 again.
	 */
	private final AtomicInteger _sequence = new AtomicInteger(1);

	private String id;
	/**
	 * Each id lives either here as an object or in auGroupBuilderByteMap as bytes; the getter
	 * moves it from bytes to object, and writeResolve moves it back.
	 */
	private transient Map<String, MSTAuGroupBuilder> auGroupBuilders;
	private HashMap<String, byte[]> auGroupBuilderByteMap;
	private transient Map<String, MSTDeliveryTemplateBuilder> deliveryTemplateBuilders;
	private HashMap<String, byte[]> deliveryTemplateBuilderByteMap;
	/**
	 * Usually keyed by each builder's getScoreId, which refreshScoreBasedTestLevelScoreBuilder and
	 * readExternal enforce.
	 */
	private Map<String, MSTTestLevelScoreBuilder> scoreBasedTestLevelScoreBuilder;
	private Map<Integer, Asset> assetMap;
	/**
	 * Maps a Refreshable asset's getKey to the object from its getRefreshable, so the state can be
	 * reapplied after the assets are read.
	 */
	private Map<Object, Object> refreshMap;
	private Map<Integer, Integer> itemILSAssetIdMap; //itemid, assetid
	private Integer endFunctionAssetId;
	private Integer pathAssetId;

	public MSTBuilder(){
		auGroupBuilders = new HashMap<String, MSTAuGroupBuilder>();
		auGroupBuilderByteMap = new HashMap<String, byte[]>();
		deliveryTemplateBuilders = new HashMap<String, MSTDeliveryTemplateBuilder>();
		deliveryTemplateBuilderByteMap = new HashMap<String, byte[]>();
		scoreBasedTestLevelScoreBuilder = new HashMap<String, MSTTestLevelScoreBuilder>();
		assetMap = new HashMap<Integer, Asset>();
		refreshMap = new HashMap<Object, Object>();
		itemILSAssetIdMap = new HashMap<Integer, Integer>();
	}

	/**
	 * The Function returned for "endFunction" gets a fresh id from the counter as its asset key
	 * before it is stored in assetMap.
	 */
	public MSTBuilder(AssetCounter assetCounter){
		this();
		Function endFunction = (Function) ScoringAssetManager.getAsset("endFunction");
		endFunctionAssetId = assetCounter.getNewFunctionId();
		endFunction.setAssetKey(endFunctionAssetId);
		addAsset(endFunction);
	}

	/**
	 * The sheet is filled from this builder and marked Success before it gets its id.
	 */
	public MSTSheet build(){
		MSTSheet mstSheet = new MSTSheet();
		mstSheet.refresh(this);
		mstSheet.setStatus(ScoreStatus.Success);
		// Example: with id "M1", successive builds give "M1/1", "M1/2", and so on.
		mstSheet.setId(id + "/" + _sequence.getAndIncrement());
		return mstSheet;
	}

	/**
	 * Re-keys every entry by its builder's own score id, so entries added under another key become
	 * reachable by score id; if two builders share a score id, only one is kept.
	 */
	public void refreshScoreBasedTestLevelScoreBuilder(){
		Map<String, MSTTestLevelScoreBuilder> newMap = new HashMap<String, MSTTestLevelScoreBuilder>();
		for(Map.Entry<String, MSTTestLevelScoreBuilder> builderEntry: scoreBasedTestLevelScoreBuilder.entrySet()){
			newMap.put(builderEntry.getValue().getScoreId(), builderEntry.getValue());
		}
		scoreBasedTestLevelScoreBuilder = newMap;
	}

	/**
	 * Lazily deserializes a group builder: the bytes are removed once decoded, so later calls
	 * return the same cached object until writeResolve serializes it again; null if the id is in
	 * neither map.
	 */
	public synchronized MSTAuGroupBuilder getAuGroupBuilder(String auGroupId){
		MSTAuGroupBuilder auGroupBuilder = auGroupBuilders.get(auGroupId);
		if(auGroupBuilder == null){
			byte[] byteArr = auGroupBuilderByteMap.remove(auGroupId);
			if(byteArr != null){
				auGroupBuilder = (MSTAuGroupBuilder) FieldScoringSerialization.deserialize(byteArr);
				auGroupBuilders.put(auGroupId, auGroupBuilder);
			}
		}
		return auGroupBuilder;
	}

	public synchronized void addAuGroupBuilder(MSTAuGroupBuilder auGroupBuilder){
		auGroupBuilders.put(auGroupBuilder.getAuGroupId(), auGroupBuilder);
	}

	/**
	 * Same lazy lookup as getAuGroupBuilder, over the delivery-template maps.
	 */
	public synchronized MSTDeliveryTemplateBuilder getDeliveryTemplateBuilder(String deliveryTemplateId){
		MSTDeliveryTemplateBuilder deliveryTemplateBuilder = deliveryTemplateBuilders.get(deliveryTemplateId);
		if(deliveryTemplateBuilder == null){
			byte[] byteArr = deliveryTemplateBuilderByteMap.remove(deliveryTemplateId);
			if(byteArr != null){
				deliveryTemplateBuilder = (MSTDeliveryTemplateBuilder) FieldScoringSerialization.deserialize(byteArr);
				deliveryTemplateBuilders.put(deliveryTemplateId, deliveryTemplateBuilder);
			}
		}
		return deliveryTemplateBuilder;
	}

	public synchronized void addDeliveryTemplateBuilder(MSTDeliveryTemplateBuilder deliveryTemplateBuilder){
		deliveryTemplateBuilders.put(deliveryTemplateBuilder.getDeliveryTemplateId(), deliveryTemplateBuilder);
	}

	public MSTTestLevelScoreBuilder getTestLevelScoreBuilder(String scoreId){
		return scoreBasedTestLevelScoreBuilder.get(scoreId);
	}

	/**
	 * Stored under the given key, which need not match the builder's getScoreId until
	 * refreshScoreBasedTestLevelScoreBuilder re-keys the map.
	 */
	public void addScoreBasedTesLevelScoreBuilder(String scoreId, MSTTestLevelScoreBuilder testLevelScoreBuilder){
		scoreBasedTestLevelScoreBuilder.put(scoreId, testLevelScoreBuilder);
	}

	public Map<Integer, Asset> getAssetMap() {
		return assetMap;
	}

	/**
	 * Entries from the given map overwrite existing ones with the same key.
	 */
	public void addAssetMap(Map<Integer, Asset> assetMap) {
		this.assetMap.putAll(assetMap);
	}

	public final void addAsset(Asset asset){
		assetMap.put(asset.getAssetKey(), asset);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getILSAssetId(Integer itemKey){
		return itemILSAssetIdMap.get(itemKey);
	}

	public void putItemILSAssetId(Integer itemKey, Integer assetId){
		itemILSAssetIdMap.put(itemKey, assetId);
	}

	public Integer getEndFunctionAssetId() {
		return endFunctionAssetId;
	}

	public Map<Integer, Integer> getItemILSAssetIdMap() {
		return itemILSAssetIdMap;
	}

	public Integer getPathAssetId() {
		return pathAssetId;
	}

	public void setPathAssetId(Integer pathAssetId) {
		this.pathAssetId = pathAssetId;
	}

	/**
	 * With a null id every instance hashes to 31, and equals then matches only the same instance.
	 */
	@Override
	public int hashCode() {
        return id != null ? id.hashCode() : 31;
	}


	 @Override
	    public boolean equals(final Object o)
	    {
	        if (o == this)
	        {
	            return true;
	        }

	        if (o instanceof MSTBuilder)
	        {
	            return (id != null && id.equals(((MSTBuilder) o).id));
	        }

	        return false;
	    }

	/**
	 * Also invoked after readExternal; replaces any null maps with empty ones and reapplies stored
	 * refresh data to every Refreshable asset found in refreshMap.
	 */
	private Object readResolve() {
		if(auGroupBuilderByteMap == null){
			auGroupBuilderByteMap = new HashMap<String, byte[]>();
		}
		if(auGroupBuilders==null){
			auGroupBuilders = new HashMap<String, MSTAuGroupBuilder>();
		}
		if(deliveryTemplateBuilderByteMap == null){
			deliveryTemplateBuilderByteMap = new HashMap<String, byte[]>();
		}
		if(deliveryTemplateBuilders == null){
			deliveryTemplateBuilders = new HashMap<String, MSTDeliveryTemplateBuilder>();
		}
		if(scoreBasedTestLevelScoreBuilder == null){
			scoreBasedTestLevelScoreBuilder = new HashMap<String, MSTTestLevelScoreBuilder>();
		}
		if(assetMap == null){
			assetMap = new HashMap<Integer, Asset>();
		}
		if(itemILSAssetIdMap==null){
			itemILSAssetIdMap = new HashMap<Integer, Integer>();
		}
		if(refreshMap==null){
			refreshMap = new HashMap<Object, Object>();
		}

		for(Asset asset: assetMap.values()){
			if(asset instanceof Refreshable){
				Refreshable refreshableAsset = (Refreshable)asset;
				Object  refreshableObj = refreshMap.get(refreshableAsset.getKey());
				if(refreshableObj!=null){
					refreshableAsset.refresh(refreshableObj);
				}
			}
		}
		return this;
	}

	/**
	 * Reads fields in exactly the order writeExternal writes them; changing either method requires
	 * changing the other.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		this.setId((String)in.readObject());
		this.setVersionNumber(in.readInt());
		endFunctionAssetId = in.readInt();
		pathAssetId = in.readInt();

		// refreshMap is read before the assets so each Refreshable asset can be refreshed as soon
		// as it is read below.
		int refreshMapCount = in.readInt();
		for(int i=0; i<refreshMapCount; i++){
			Object key = in.readObject();
			Object refreshable = in.readObject();
			refreshMap.put(key, refreshable);
		}

		// Group builders are kept as raw bytes here and deserialized only when getAuGroupBuilder
		// asks for them.
		int auGroupBuilderCount = in.readInt();
		byte[] auGroupBuilderBytes;
		for (int i = 0; i < auGroupBuilderCount; i++)
		{
		    String auGroupId = (String) in.readObject();

		    int bytesLen = in.readInt();
		    auGroupBuilderBytes = new byte[bytesLen];
		    in.readFully(auGroupBuilderBytes);
		    auGroupBuilderByteMap.put(auGroupId, auGroupBuilderBytes);
		}

		 int deliveryTemplateBuilderCount = in.readInt();
		    for (int i = 0; i < deliveryTemplateBuilderCount; i++)
		    {
		        String deliveryTemplateId = (String) in.readObject();

		        int len = in.readInt();
		        byte[] bytes = new byte[len];
		        in.readFully(bytes);

		        deliveryTemplateBuilderByteMap.put(deliveryTemplateId, bytes);
		    }

		// Keyed by each builder's getScoreId, not by any key it had when written.
		int scoreBasedTestLevelScoreBuilderCount = in.readInt();
		for(int i=0; i<scoreBasedTestLevelScoreBuilderCount; i++){
			MSTTestLevelScoreBuilder scoreBuilder = (MSTTestLevelScoreBuilder)in.readObject();
			scoreBasedTestLevelScoreBuilder.put(scoreBuilder.getScoreId(), scoreBuilder);
		}

		// An asset whose key repeats one already read replaces the earlier entry.
		int assetMapCount = in.readInt();
		for(int i=0; i<assetMapCount; i++){
			Asset asset = (Asset)in.readObject();
			assetMap.put(asset.getAssetKey(), asset);

			if(asset instanceof Refreshable){
				Refreshable refreshableAsset = (Refreshable)asset;
				Object  refreshableObj = refreshMap.get(refreshableAsset.getKey());
				if(refreshableObj!=null){
					refreshableAsset.refresh(refreshableObj);
				}
			}
		}
		int itemILSAssetIdMapCount = in.readInt();
		for(int i=0; i<itemILSAssetIdMapCount; i++){
			int itemKey = in.readInt();
			int assetId = in.readInt();
			itemILSAssetIdMap.put(itemKey, assetId);
		}
	}

	/**
	 * Serializes every live group and template builder into the byte maps and clears the object
	 * maps, so the next getter call decodes a fresh copy from the bytes.
	 */
	@Override
	public void writeResolve(){
		synchronized (this) {
			if(!auGroupBuilders.isEmpty()){
				for(Map.Entry<String, MSTAuGroupBuilder> auGroupBuilderEntry: auGroupBuilders.entrySet()){
					auGroupBuilderByteMap.put(auGroupBuilderEntry.getKey(), FieldScoringSerialization.serialize(auGroupBuilderEntry.getValue()));
				}
				auGroupBuilders.clear();
			}

			if(!deliveryTemplateBuilders.isEmpty()){
				for(Map.Entry<String, MSTDeliveryTemplateBuilder> deliveryTemplateBuilderEntry: deliveryTemplateBuilders.entrySet()){
					deliveryTemplateBuilderByteMap.put(deliveryTemplateBuilderEntry.getKey(), FieldScoringSerialization.serialize(deliveryTemplateBuilderEntry.getValue()));
				}
				deliveryTemplateBuilders.clear();
			}
			// Filled only while the map is empty, so entries captured once are kept as they are on
			// later writes.
			if(refreshMap.isEmpty()){
				for(Asset asset: assetMap.values()){
					if(asset instanceof Refreshable){
						Refreshable refreshableAsset = (Refreshable)asset;
						refreshMap.put(refreshableAsset.getKey(), refreshableAsset.getRefreshable());
					}
				}
			}
		}
	}

	/**
	 * Layout: id, version, end-function and path asset ids, refreshMap pairs, then count-prefixed
	 * group bytes, template bytes, test-level builders, assets and item/asset-id pairs.
	 */
	@Override
	public synchronized void writeExternal(ObjectOutput out) throws IOException {
		// Must run first so that builders held only as objects are also present in the byte maps
		// written below.
		writeResolve();
		out.writeObject(id);
		out.writeInt(getVersionNumber());
		out.writeInt(endFunctionAssetId);
		out.writeInt(pathAssetId);
		out.writeInt(refreshMap.size());
		for(Map.Entry<Object, Object> refreshableEntry: refreshMap.entrySet()){
			out.writeObject(refreshableEntry.getKey());
			out.writeObject(refreshableEntry.getValue());
		}
		out.writeInt(auGroupBuilderByteMap.size());
		for(Map.Entry<String, byte[]> auGroupBuilderEntry: auGroupBuilderByteMap.entrySet()){
			out.writeObject(auGroupBuilderEntry.getKey());
			// Each byte array is written with its length first, so readExternal can size the
			// buffer before readFully.
			out.writeInt(auGroupBuilderEntry.getValue().length);
			out.write(auGroupBuilderEntry.getValue());
		}
		out.writeInt(deliveryTemplateBuilderByteMap.size());
		for(Map.Entry<String, byte[]> deliveryTemplateBuilderEntry: deliveryTemplateBuilderByteMap.entrySet()){
			out.writeObject(deliveryTemplateBuilderEntry.getKey());
			out.writeInt(deliveryTemplateBuilderEntry.getValue().length);
			out.write(deliveryTemplateBuilderEntry.getValue());
		}
		out.writeInt(scoreBasedTestLevelScoreBuilder.size());
		for(MSTTestLevelScoreBuilder scoreBasedTestLevelScoreBuilderEntry: scoreBasedTestLevelScoreBuilder.values()){
			out.writeObject(scoreBasedTestLevelScoreBuilderEntry);
		}
		out.writeInt(assetMap.size());
		for(Asset assetEntry: assetMap.values()){
			out.writeObject(assetEntry);
		}
		out.writeInt(itemILSAssetIdMap.size());
		for(Map.Entry<Integer, Integer> itemILSAssetIdEntry: itemILSAssetIdMap.entrySet()){
			out.writeInt(itemILSAssetIdEntry.getKey());
			out.writeInt(itemILSAssetIdEntry.getValue());
		}
	}
}
