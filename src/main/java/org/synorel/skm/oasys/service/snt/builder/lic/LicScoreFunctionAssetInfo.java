/*
 * Holds a LIC score function's scoring rule id together with the item keys it covers, so callers
 * can ask whether a given item key belongs to that function. The constructor rejects null
 * arguments and records each key as a set bit, which hasItem later reads back.
 */
package org.synorel.skm.oasys.service.snt.builder.lic;

import java.io.Serializable;
import java.util.BitSet;
import java.util.List;

import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;

/**
 * A simple class holding the {@link ScoringRuleId} and item keys of a LIC
 * score function
 */
public class LicScoreFunctionAssetInfo implements Serializable {

   private static final long serialVersionUID = -179354164470826271L;

   private final ScoringRuleId _scoringRuleId;

   /**
    * A key listed twice sets the same bit once, and a negative key makes BitSet.set throw
    * IndexOutOfBoundsException.
    */
   private final BitSet _itemAssetKeys = new BitSet();

   /**
    * Non-Default Constructor
    *
    * @param scoringRuleId
    *           not null
    * @param intervalRuleKeys
    *           not null
    */
   public LicScoreFunctionAssetInfo(ScoringRuleId scoringRuleId, List<Integer> intervalRuleKeys) {
      if (scoringRuleId == null) {
         throw new IllegalArgumentException("LIC ScoringRuleID cannot be null");
      }

      if (intervalRuleKeys == null) {
         throw new IllegalArgumentException("LIC item keys cannot be null");
      }

      _scoringRuleId = scoringRuleId;
      for (Integer key : intervalRuleKeys) {
         _itemAssetKeys.set(key);
      }
   }

   public ScoringRuleId getScoringRuleId() {
      return _scoringRuleId;
   }

   public boolean hasItem(Integer itemKey) {
      // The null check stops an unboxing NullPointerException; a key beyond every set bit simply
      // reads false.
      return itemKey != null && _itemAssetKeys.get(itemKey);
   }

   @Override
   public String toString() {
      // Only the rule id is printed, never the item keys.
      return "LicScoreFunctionAssetId scoringRuleId: " + _scoringRuleId;
   }
}
