package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.synorel.skm.oasys.service.module.code.DefaultLicCode;
import org.synorel.skm.oasys.service.module.code.ScoreStatus;
import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;
import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPNode;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.BaseSNTSheet;

/**
 * Scoring sheet specific for multi-stage testing
 *
 */
public class MSTSheet
    extends BaseSNTSheet
    implements Externalizable {
  private static final long serialVersionUID = 5834503014072381562L;
  private final Map<Integer, Asset> _assetMap = new HashMap<Integer, Asset>();
  private final List<Integer> _itemAssetIds = new ArrayList<Integer>();
  private final Vector<CTPNode> _pathNodes = new Vector<CTPNode>();
  /**
   * The builder is not serialized. After readExternal, refresh must be called again before
   * getPathAssetId.
   */
  private transient MSTBuilder builder;

  /**
   * Each {@link MSTSheet} should be backed by an {@link MSTBuilder}
   * 
   * @param builder
   *          an {@link MSTBuilder}
   */
  public void refresh(final MSTBuilder builder) {
    if (builder == null) {
      throw new IllegalArgumentException("MSTBuilder cannot be null");
    }

    this.builder = builder;
    // The builder's assets overwrite any entries with the same keys. Assets added to the sheet
    // later go only into the sheet's map.
    this._assetMap.putAll(builder.getAssetMap());
  }

  Map<Integer, Asset> getAssetMap() {
    return this._assetMap;
  }

  /**
   * Find asset in the map by its id.
   * 
   * @param assetKey
   *          id of the asset
   * @return asset
   */
  <T extends Asset> T getAsset(final Integer assetKey) {
    // The cast is unchecked, so a wrong type surfaces as ClassCastException where the caller
    // assigns the result. A missing key returns null.
    return (T) this._assetMap.get(assetKey);
  }

  /**
   * Add asset to asset map.
   * 
   * @param asset
   *          the asset to be added
   * @throws IllegalStateException
   *           if the asset is null
   */
  void addAsset(final Asset asset) {
    if (asset == null) {
      throw new IllegalStateException("Asset cannot be null");
    }

    this._assetMap.put(asset.getAssetKey(), asset);
  }

  /**
   * Add scoring asset id for the item that is delivered
   * 
   * @param assetKey
   *          identity to a scoring item
   */
  void addItemAssetKey(final Integer assetKey) {
    // Duplicates are kept, in the order items are added.
    this._itemAssetIds.add(assetKey);
  }

  /**
   * Get a map of item ids under each {@link ScoringRuleId}
   * 
   * @return item id map
   */
  Map<ScoringRuleId, List<Integer>> getInitItemIdsMap() {
    final Map<ScoringRuleId, List<Integer>> itemIdsMap = new HashMap<ScoringRuleId, List<Integer>>();
    // A new list is returned each time, so rules added to this map never change the sheet's own
    // item ids.
    itemIdsMap.put(new ScoringRuleId(DefaultLicCode.AllItems.code()),
      new ArrayList<Integer>(this._itemAssetIds));

    return itemIdsMap;
  }

  Vector<CTPNode> getPathNodes() {
    return this._pathNodes;
  }

  /**
   * Add a {@link CTPNode} to the trail
   * 
   * @param stageID
   *          identity of the stage
   * @param caID
   *          identity of the designated information block, or cluster
   * @param conID
   *          identity of a selected information block
   * @param auID
   *          unique identifier for a selected assessment unit (AU)
   */
  public void addPathNode(final Integer stageID, final Integer caID, final String conID,
      final String auID) {
    // A node is added only when the AU id differs from the last node's. Its index is the size
    // before the add. Example: AU ids A, A, B, A give nodes 0:A, 1:B, 2:A.
    synchronized (this._pathNodes) {
      if (this._pathNodes.isEmpty() || !this._pathNodes.lastElement().getAuId().equals(auID)) {
        this._pathNodes.add(new CTPNode(this._pathNodes.size(), stageID, caID, conID, auID));
      }
    }
  }

  /**
   * Get asset id of path asset from {@link MSTBuilder}
   * 
   * @return asset id of the path asset
   * @throws IllegalStateException
   *           if the {@link MSTBuilder} is not set yet
   */
  Integer getPathAssetId() {
    if (this.builder == null) {
      throw new IllegalStateException("MSTBuilder has not been associated with sheet");
    }

    return this.builder.getPathAssetId();
  }

  @Override
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    // Reads must mirror writeExternal exactly: id, status, assets, item ids, then path nodes.
    this.id = (String) in.readObject();
    this.status = (ScoreStatus) in.readObject();

    int size = in.readInt();
    for (int i = 0; i < size; i++) {
      final Asset asset = (Asset) in.readObject();
      this._assetMap.put(asset.getAssetKey(), asset);
    }

    size = in.readInt();
    for (int i = 0; i < size; i++) {
      this._itemAssetIds.add(in.readInt());
    }

    size = in.readInt();
    for (int i = 0; i < size; i++) {
      this._pathNodes.add((CTPNode) in.readObject());
    }
  }

  @Override
  public void writeExternal(final ObjectOutput out) throws IOException {
    out.writeObject(this.id);
    out.writeObject(this.status);

    // Only assets absent from the builder's map are written, because refresh puts the builder's
    // assets back. Example: 40 sheet assets, 32 of them from the builder, so a count of 8 is
    // written along with those 8 assets.
    final Map<Integer, Asset> builderAssetMap = this.builder != null ? this.builder.getAssetMap()
        : Collections.<Integer, Asset> emptyMap();
    out.writeInt(this._assetMap.size() - builderAssetMap.size());
    for (final Asset asset : this._assetMap.values()) {
      if (builderAssetMap.get(asset.getAssetKey()) == null) {
        out.writeObject(asset);
      }
    }

    out.writeInt(this._itemAssetIds.size());
    for (final Integer itemAssetId : this._itemAssetIds) {
      out.writeInt(itemAssetId);
    }

    out.writeInt(this._pathNodes.size());
    for (final CTPNode pathNode : this._pathNodes) {
      out.writeObject(pathNode);
    }
  }
}
