/*
 * Builds and caches the scoring sheets for one delivery, all produced by a shared MSTBuilder
 * against a single MSTSheet. buildAuSheets is the entry point for each delivered step: it builds
 * item-level sheets for every AU, keyed by accession number, collects the AU's CR item ids, and
 * then builds the routing test-level sheet for the following step ahead of time. getTestLevelSheet
 * reads that routing cache and builds a missing step on demand, throwing ScoringException when the
 * step cannot be resolved. End-of-test sheets are built fresh on each call and are not cached. The
 * maps and set are plain HashMap and HashSet instances changed without synchronization.
 */
package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTAuBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTDeliveryTemplateBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreSheet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTSheet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTTestLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTTestLevelScoreSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ScoreSheetHolder
{
   private static final Logger log = LoggerFactory.getLogger(ScoreSheetHolder.class);   
   
   /**
    * Appears only in debug log messages, to tell apart the output of different holders.
    */
   private final String label;
   private final String deliveryTemplateId;
   private final MSTBuilder mstBuilder;
   private final MSTSheet mstSheet;
   /**
    * Grows across every AU delivered through this holder and is not emptied by
    * clearItemLevelSheets.
    */
   private final Set<String> crItems = new HashSet<>(); // Set of all CR Items

   /**
    * Set to the step whose routing sheet was last built ahead of time, which is one past the step
    * passed to buildAuSheets.
    */
   private int routingStep; // Current routing step

   // Item Level Sheets for the AUs
   private final Map<String,MSTItemLevelScoreSheet> itemLevelSheets = new HashMap<>(0);
   
   // Test Level Sheets, scores for each routing step
   private final Map<Integer,MSTTestLevelScoreSheet> testLevelSheets = new HashMap<>(0);

   
   ScoreSheetHolder(String label, String deliveryTemplateId, MSTBuilder mstBuilder, MSTSheet mstSheet) 
   {
      this.label = label;
      this.deliveryTemplateId = deliveryTemplateId;
      this.mstBuilder = mstBuilder;
      this.mstSheet = mstSheet;
   }
   
   
   // Deliver AU
   void buildAuSheets(int step, List<AuParam> auParams)
   {
      // Item-level sheets must exist before the routing sheet is built, because both are built
      // against the same shared mstSheet.
      for (AuParam param : auParams) {
         buildItemLevelSheets(param);
      }
      // With three steps in the template, step 2 caches the sheet for step 3, while step 3 caches
      // nothing.
      buildNextRoutingSheet(step);            
   }
   
   
   // Find item level score sheet from cache by given key
   MSTItemLevelScoreSheet getItemLevelSheet(String accNum)
   {
      // Returns null when no delivered AU produced a sheet for this accession number.
      return itemLevelSheets.get(accNum);
   }

   
   // Find routing test level score sheet from cache by step, building it if missing
   MSTTestLevelScoreSheet getTestLevelSheet(String deliveryTemplateId, int step)
   {
      MSTTestLevelScoreSheet sheet = testLevelSheets.get(step);
      // Falls back to building and caching the sheet when buildNextRoutingSheet did not prepare
      // this step, for example when no score builder existed for it.
      return (sheet == null) ? buildRoutingSheetForStep(step) : sheet;
   }
   
   
   // Helper to check if an item is a CR item
   boolean containsCrItem(String itemId)
   {
      // A null id is rejected explicitly and never reaches the set lookup.
      return itemId != null && crItems.contains(itemId);
   }


   // Build and cache the item level scoring sheet for the items in the given AU
   private void buildItemLevelSheets(AuParam param)
   {      
      log.debug("Building item level scoring sheets for: {}|{}", param, label);
      
      // Resolves the AU through its group; the chained call assumes both the group and the AU
      // exist in the builder.
      MSTAuBuilder auBuilder = mstBuilder.getAuGroupBuilder(param.getAuGroupId()).getAuBuilder(param.getAuId());

      // Records the AU's class, stage, measure and id on the shared sheet before its item sheets
      // are built from that sheet.
      mstSheet.addPathNode(auBuilder.getAuClass(), auBuilder.getStage(), auBuilder.getMeasure(), auBuilder.getAuId());

      for (MSTItemLevelScoreBuilder builder : auBuilder.getILSBuilders()) {
         MSTItemLevelScoreSheet sheet = builder.build(mstSheet);
         // Keyed by accession number, so a later AU holding the same item replaces the earlier
         // sheet.
         itemLevelSheets.put(sheet.getScoringItem().getAccNum(), sheet);
         log.debug("Added item level scoring sheet for accnum: {}|{}", sheet.getScoringItem().getAccNum(), label);
      }

      crItems.addAll(auBuilder.getCrItems());
   }
   
   
   // Build and cache the routing test level scoring sheet for the next step of delivery
   private void buildNextRoutingSheet(int step)
   {
      log.debug("Building routing test level scoring sheet|deliveryTemplateId:{}|deliveryStep:{}|{}", deliveryTemplateId, step, label);
      MSTDeliveryTemplateBuilder deliveryTemplateBuilder = mstBuilder.getDeliveryTemplateBuilder(deliveryTemplateId);
      // Steps run from 1 to getNumberOfSteps, so nothing is built once the last step has been
      // delivered.
      if (step + 1 <= deliveryTemplateBuilder.getNumberOfSteps()) {
         String routingScoreId = deliveryTemplateBuilder.getRoutingScoreId(step + 1);
         MSTTestLevelScoreBuilder testLevelScoreBuilder = mstBuilder.getTestLevelScoreBuilder(routingScoreId);
         // With no score builder for the next step's routing id, nothing is cached and routingStep
         // keeps its previous value.
         if (testLevelScoreBuilder != null) {
            routingStep = step + 1;
            testLevelSheets.put(routingStep, testLevelScoreBuilder.build(mstSheet));
            log.debug("Added routing test level scoring sheet for routing score step: {}|{}", routingStep, label);
         }
      }
   }
   
   
   // Build and return all end of test level scoring sheet objects 
   List<MSTTestLevelScoreSheet> buildEndOfTestSheets()
   {
      log.debug("Building end of test score sheets|DeliveryTemplateId:{}|{}", deliveryTemplateId, label);
      MSTDeliveryTemplateBuilder deliveryTemplateBuilder = mstBuilder.getDeliveryTemplateBuilder(deliveryTemplateId);
      List<MSTTestLevelScoreSheet> list = new ArrayList<>();
      // Each end-of-test score id in the template yields one new sheet, in the template's order.
      for (String scoreId : deliveryTemplateBuilder.getEndOfTestScoreIds()) {
         MSTTestLevelScoreBuilder testLevelScoreBuilder = mstBuilder.getTestLevelScoreBuilder(scoreId);
         list.add(testLevelScoreBuilder.build(mstSheet));
         log.debug("Built test level score sheet for: {}|DeliveryTemplateId:{}|{}", testLevelScoreBuilder.getScoreId(), deliveryTemplateId, label);
      }
      return list;
   }
   

   // Build and return the routing test level scoring sheet object for the delivery step 
   private MSTTestLevelScoreSheet buildRoutingSheetForStep(int step) throws ScoringException
   {
      log.debug("Building routing test level scoring sheet for step: {}|{}", step, label);

      MSTDeliveryTemplateBuilder deliveryTemplateBuilder = mstBuilder.getDeliveryTemplateBuilder(deliveryTemplateId);
      // Only steps beyond the template's step count are rejected here; for a 3-step template, step
      // 4 throws CanNotScore.
      if (step > deliveryTemplateBuilder.getNumberOfSteps()) {
         throw new ScoringException(EditCodeType.CanNotScore.value(),
                  "Failed to build routing test level score sheet; invalid delivery step: " + step);
      }
      String routingScoreId = deliveryTemplateBuilder.getRoutingScoreId(step);      
      MSTTestLevelScoreBuilder testLevelScoreBuilder = mstBuilder.getTestLevelScoreBuilder(routingScoreId);
      
      // A step inside the range whose routing score id has no builder is also reported as
      // CanNotScore.
      if (testLevelScoreBuilder == null) {
         throw new ScoringException(EditCodeType.CanNotScore.value(),
                  "Failed to build routing test level score sheet; delivery step " + step + " not found in delivery template: " + deliveryTemplateId);
      }
      MSTTestLevelScoreSheet sheet = testLevelScoreBuilder.build(mstSheet);
      // Cached so that later lookups for the same step return this instance rather than rebuilding
      // it.
      testLevelSheets.put(step, sheet);
      return sheet;
   }

   
   void clearItemLevelSheets()
   {
      // Clears only the item-level map; CR items and routing sheets stay cached.
      this.itemLevelSheets.clear();
   }
   

   void resetRoutingStep()
   {
      this.routingStep = -1;
   }   
}
