/*
 * Builds one AU whose sheets each score an item with one item-level function, then checks each
 * function's edit code and score for given responses. All sheets share one asset counter and one
 * MST builder, and the whole configuration goes through the serialize and recreate round trip
 * once, in the static block, before any test runs. Every scoring call starts its own session and
 * loads AU1 at position 1, so no score or status carries from one row to the next. Two further
 * tests check refusals: a composite part the item lacks, and a graphMatch sheet given a
 * multiple-numeric key.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.params.provider.Arguments.arguments;
import static org.synorel.skm.oasys.example.FieldScoringExample.TEMPLATE;
import static org.synorel.skm.oasys.example.FieldScoringExample.chain;
import static org.synorel.skm.oasys.example.FieldScoringExample.compositeItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.constant;
import static org.synorel.skm.oasys.example.FieldScoringExample.function;
import static org.synorel.skm.oasys.example.FieldScoringExample.mcItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.mstChainedItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.mstItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.oneStepMstConfig;
import static org.synorel.skm.oasys.example.FieldScoringExample.partFunctions;
import static org.synorel.skm.oasys.example.FieldScoringExample.scoringItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.scoringKey;
import static org.synorel.skm.oasys.service.module.code.EditCodeType.InvalidResponse;
import static org.synorel.skm.oasys.service.module.code.EditCodeType.Right;
import static org.synorel.skm.oasys.service.module.code.EditCodeType.Wrong;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigDataService;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.AuParam;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreConfigSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreSession;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ScoreRuleOverrideTypeCode;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.DataTypeName;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.CompositeIRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringComplexItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringComplexItemSourceKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringExactMatchItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringExactMatchItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGenericStringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGenericStringItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGraphItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGraphItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGenericStringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGenericStringItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGraphItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGraphItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMatchItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMatchKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMultipleNumericItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMultipleNumericItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.ReferenceAsset;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.builder.AssetCounter;

/**
 * The item-level scoring functions (J10): one item per function (or per key kind of a function)
 * in AU1 of a one-step MST test, restored from its payload and scored through a session's
 * calculateItemScore. The wrappers (editCodeILScoring, editCodeILScoringOverride, notReached,
 * notReachedStatus) wrap mcSingleSelection, and ilsScoringStatus runs after it; their items are
 * multiple-choice items of key B and weight 1.
 */
class ItemLevelFunctionsTest {
   /**
    * Scale-0 values used as weights, thresholds and point keys; expected scores are compared with
    * compareTo, so the scale of a computed score does not matter.
    */
   private static final BigDecimal ONE = BigDecimal.ONE;
   private static final BigDecimal TWO = new BigDecimal(2);
   /**
    * One counter supplies the ids of every asset built here, including those of the separate
    * builder in the graphMatch test.
    */
   private static final AssetCounter COUNTER = new AssetCounter();
   /**
    * Holds the asset map and end function id that the helpers below write into and read from;
    * gridInItem and input use it directly.
    */
   private static final MSTBuilder MST = new MSTBuilder(COUNTER);
   /**
    * Set once in the static block; every score call starts a new session from it.
    */
   private static final MSTScoreConfigSession CONFIG;

   static {
      // The path asset takes its id from the counter before any item or sheet does.
      MST.setPathAssetId(COUNTER.nextId());
      // Each source key takes, in this order, the accepted targets separated by a space, the
      // source and the weight; the CT rows depend on these together with the count, threshold and
      // constant set below.
      final ScoringComplexItemKeySet table = new ScoringComplexItemKeySet(new ScoringComplexItemSourceKey[] {
            new ScoringComplexItemSourceKey("1 2", "10", ONE), new ScoringComplexItemSourceKey("3", "20", TWO) });
      table.setNumberOfRequiredResponses(2);
      table.setScoreThresholdValue(ONE);
      table.setComplexTableConstant(ONE);
      // Members are numbered by position, which is why the MNE responses give the whole number
      // first and the fraction second.
      final ScoringMultipleNumericItemKeySet numbers = new ScoringMultipleNumericItemKeySet(
            new ScoringMultipleNumericKeySetMember[] { new ScoringMultipleNumericItemKeySetMember(1, "3", null),
                  new ScoringMultipleNumericItemKeySetMember(2, "1/2", null) });
      // The key set weight is what a right MNE response scores, 2.
      numbers.setKeySetWeight(TWO);
      final IRBScoringItem multiNumeric = item("MNE", numbers);
      // With the equivalent flag on, a response of equal value in another form matches: the MNE
      // row expects 2/4 to match the member 1/2.
      multiNumeric.getScoringKey().setEquivalentFlag(true);
      final CompositeIRBScoringItem composite = compositeItem(COUNTER, "C", "A", "B");
      // The composite's scoring key gets threshold 1, the value the C rows are written against.
      composite.getScoringKey().setScoreThresholdValue(ONE);
      // Each match member is built from its left side, its right side and a point value written
      // with scale 1.
      final ScoringSummativeMatchItemKeySet matches = new ScoringSummativeMatchItemKeySet(
            new ScoringSummativeMatchKeySetMember[] {
                  new ScoringSummativeMatchKeySetMember("A", "1", new BigDecimal("1.0")),
                  new ScoringSummativeMatchKeySetMember("B", "2", new BigDecimal("1.0")) },
            BigDecimal.ZERO, BigDecimal.ZERO);
      // Only point totals of 0, 1 and 2 have an entry in the map.
      matches.setPointToScoreMap(new HashMap<BigDecimal, BigDecimal>());
      matches.getPointToScoreMap().put(BigDecimal.ZERO, BigDecimal.ZERO);
      matches.getPointToScoreMap().put(ONE, ONE);
      matches.getPointToScoreMap().put(TWO, new BigDecimal(3));

      // mstItem gives an item one function with optional constant inputs; mstChainedItem gives a
      // start function and the functions chained after it, with a null start for ILSS so both of
      // its functions come from the chain. All of them take ids from COUNTER and write into MST's
      // asset map, so the list must be complete before oneStepMstConfig reads MST below.
      final List<MSTItemLevelScoreBuilder> items = Arrays.asList(
            mstItem(COUNTER, MST, mcItem(COUNTER, "MCSS", "B"), "mcSingleSelection",
                  input(ParameterName.MultipleGridResponse, new AssetString("Skip"))),
            mstItem(COUNTER, MST, item("MCMS", new KeySet(TWO, "A", "C")), "mcMultiSelect"),
            mstItem(COUNTER, MST, item("MCMS-SUM", new ScoringSummativeKeySet(new ScoringSummativeKeySetMember[] {
                  new ScoringSummativeKeySetMember("A", 1, ONE), new ScoringSummativeKeySetMember("C", 2, ONE) })),
                  "mcMultiSelect"),
            mstItem(COUNTER, MST, item("NE", new KeySet(TWO, "7", "1/2")), "numericEntryItemScoring"),
            gridInItem("NE-GRID", new KeySet(ONE, "0")),
            mstItem(COUNTER, MST, multiNumeric, "multipleNumericEntry"),
            mstItem(COUNTER, MST, omitting("MNE-OMIT", new ScoringSummativeMultipleNumericItemKeySet(
                  new ScoringMultipleNumericKeySetMember[] {
                        new ScoringSummativeMultipleNumericItemKeySetMember(1, "3", null, TWO),
                        new ScoringSummativeMultipleNumericItemKeySetMember(2, "1/2", null, TWO) })),
                  "multipleNumericEntry"),
            mstItem(COUNTER, MST, item("CT", table), "complexTable"),
            mstItem(COUNTER, MST, item("OM", new KeySet(ONE, "3", "1", "2")), "orderMatch"),
            mstItem(COUNTER, MST, item("GS", new ScoringGenericStringItemKeySet(ONE,
                  new ScoringGenericStringItemKeySetMember[] { new ScoringGenericStringItemKeySetMember("cat", null),
                        new ScoringGenericStringItemKeySetMember("[0-9]+", "regex_equivalent") })), "genericString"),
            mstItem(COUNTER, MST, item("GS-SUM", new ScoringSummativeGenericStringItemKeySet(
                  new ScoringSummativeGenericStringItemKeySetMember[] {
                        new ScoringSummativeGenericStringItemKeySetMember("cat", null, ONE) })), "genericString"),
            mstItem(COUNTER, MST, omitting("GS-OMIT", new ScoringSummativeGenericStringItemKeySet(
                  new ScoringSummativeGenericStringItemKeySetMember[] {
                        new ScoringSummativeGenericStringItemKeySetMember("cat", null, TWO),
                        new ScoringSummativeGenericStringItemKeySetMember("dog", null, TWO) })), "genericString"),
            mstItem(COUNTER, MST, item("GM", new ScoringGraphItemKeySet(ONE, new ScoringGraphItemKeySetMember[] {
                  new ScoringGraphItemKeySetMember("(0,0)(1,1)", "line_equivalent") })), "graphMatch"),
            mstItem(COUNTER, MST, item("GM-SUM", new ScoringSummativeGraphItemKeySet(
                  new ScoringSummativeGraphItemKeySetMember[] {
                        new ScoringSummativeGraphItemKeySetMember("(0,0)(1,1)", "line_equivalent", ONE) })), "graphMatch"),
            mstItem(COUNTER, MST, omitting("GM-OMIT", new ScoringSummativeGraphItemKeySet(
                  new ScoringSummativeGraphItemKeySetMember[] {
                        new ScoringSummativeGraphItemKeySetMember("(0,0)(1,1)", "line_equivalent", TWO),
                        new ScoringSummativeGraphItemKeySetMember("(0,1)(1,2)", "line_equivalent", TWO) })), "graphMatch"),
            mstItem(COUNTER, MST, item("MI", new ScoringExactMatchItemKeySet(ONE, new ScoringExactMatchItemKeySetMember[] {
                  new ScoringExactMatchItemKeySetMember("A", "1 2"), new ScoringExactMatchItemKeySetMember("B", "3") })),
                  "matchItem"),
            mstItem(COUNTER, MST, item("MI-SUM", matches), "matchItem"),
            mstItem(COUNTER, MST, composite, "compositeScore", partFunctions(COUNTER, MST.getAssetMap())),
            mstItem(COUNTER, MST, mcItem(COUNTER, "DNS", "B"), "doNotScore"),
            mstChainedItem(COUNTER, MST, overridden("NR", ScoreRuleOverrideTypeCode.ScoreRightIfSeen), "mcSingleSelection",
                  new String[] { "notReached" }),
            mstChainedItem(COUNTER, MST, mcItem(COUNTER, "NRS", "B"), "mcSingleSelection",
                  new String[] { "notReachedStatus" }, input(ParameterName.choiceCnt, new AssetInteger(4))),
            mstItem(COUNTER, MST, overridden("ILSO", ScoreRuleOverrideTypeCode.ScoreRightIfAnswered), "ilsOverride"),
            mstItem(COUNTER, MST, overridden("ILSOS", ScoreRuleOverrideTypeCode.ScoreRightIfSeen), "ilsOverrideStatus"),
            mstItem(COUNTER, MST, overridden("FSO", ScoreRuleOverrideTypeCode.DoNotScoreLeaveItem), "fsilsOverride"),
            mstChainedItem(COUNTER, MST, mcItem(COUNTER, "ILSS", "B"), null,
                  new String[] { "mcSingleSelection", "ilsScoringStatus" }),
            mstChainedItem(COUNTER, MST, mcItem(COUNTER, "EC", "B"), "mcSingleSelection",
                  new String[] { "editCodeILScoring" }),
            mstChainedItem(COUNTER, MST, overridden("ECO", ScoreRuleOverrideTypeCode.DoNotScoreRemoveItem),
                  "mcSingleSelection", new String[] { "editCodeILScoringOverride" }));
      // The configuration is serialized and recreated through ScoreConfigDataService, so every row
      // scores what the payload restores, not the objects built above.
      CONFIG = ScoreConfigSessionManager.getScoreConfigSession(ScoreConfigDataService
            .createScoreConfig(FieldScoringSerialization.serialize(oneStepMstConfig(MST, items))));
   }

   /**
    * Item, response, expected edit code and score. A right and a wrong response per function; the
    * third row of a family is a response the function's own checks refuse.
    */
   static Stream<Arguments> responses() {
      // Each row is the item accession number, the response, the expected edit code as an
      // EditCodeType and the expected score as a decimal string; a response is a list of marks, or
      // a map of part to marks for the composite C.
      return Stream.of(
            // key B; two marks are a multiple grid, which the item's MultipleGridResponse skips
            arguments("MCSS", r("B"), Right, "1"), arguments("MCSS", r("A"), Wrong, "0"),
            arguments("MCSS", r("A", "B"), EditCodeType.MultipleGrid, "0"),
            // A then C for weight 2; the summative key of A and C wants as many marks as members
            arguments("MCMS", r("A", "C"), Right, "2"), arguments("MCMS", r("C", "A"), Wrong, "0"),
            arguments("MCMS-SUM", r("A"), InvalidResponse, "0"),
            // 7 or 1/2 for weight 2, but a whole number is asked for, so the key's 1/2 is refused
            arguments("NE", r("7"), Right, "2"), arguments("NE", r("8"), Wrong, "0"),
            arguments("NE", r("1/2"), Wrong, "0"),
            // through the grid-in response type, which drops leading zeros but keeps a lone 0
            arguments("NE-GRID", r("0"), Right, "1"),
            // 3 and 1/2 by value for weight 2; -1/-2 has the value but a negative denominator
            arguments("MNE", r("3", "2/4"), Right, "2"), arguments("MNE", r("3", "1/3"), Wrong, "0"),
            arguments("MNE", r("3", "-1/-2"), Wrong, "0"),
            // source 10 to 1 or 2 (weight 1), 20 to 3 (weight 2), threshold 1, constant 1, two
            // pairs required: the lone pair worth 2 is refused
            arguments("CT", r("10,2", "20,3"), Right, "2"), arguments("CT", r("10,3", "20,1"), Wrong, "0"),
            arguments("CT", r("20,3"), Wrong, "0"),
            // value,position: the values by position must be 3, 1, 2
            arguments("OM", r("1,2", "3,1", "2,3"), Right, "1"), arguments("OM", r("3,2", "1,1", "2,3"), Wrong, "0"),
            // "cat" exactly, then digits by pattern; the summative key of one member wants one
            arguments("GS", r("cat", "42"), Right, "1"), arguments("GS", r("cat", "4x"), Wrong, "0"),
            arguments("GS-SUM", r("cat", "42"), InvalidResponse, "0"),
            // the line y = x by any two points; y = x + 1 is parallel, not the same line
            arguments("GM", r("(2,2)(5,5)"), Right, "1"), arguments("GM", r("(0,1)(1,2)"), Wrong, "0"),
            arguments("GM-SUM", r("(0,0)(1,1)", "(1,1)(2,2)"), InvalidResponse, "0"),
            // A to 1 or 2 and B to 3, in any order and case
            arguments("MI", r("b,3", "A,2"), Right, "1"), arguments("MI", r("A,3", "B,1"), Wrong, "0"),
            // A to 1 and B to 2, 1.0 point each: 2.0 points are the cut of 2, which scores 3
            arguments("MI-SUM", r("A,1", "B,2"), Right, "3"),
            // two members of weight 2 each and an omit weight of -1: one right and one left blank
            arguments("MNE-OMIT", r("3", ""), Right, "1"), arguments("GS-OMIT", r("cat", ""), Right, "1"),
            arguments("GM-OMIT", r("(0,0)(1,1)", ""), Right, "1"),
            // parts P1 key A and P2 key B, one point each, threshold 1
            arguments("C", parts("P1", "A", "P2", "B"), Right, "2"), arguments("C", parts("P1", "C", "P2", "D"), Wrong, "0"),
            arguments("DNS", r("B"), EditCodeType.Dummy, "0"),
            // the wrapped or preceding mcSingleSelection scores what was answered
            arguments("NR", r("B"), Right, "1"), arguments("NR", r("A"), Wrong, "0"),
            arguments("NRS", r("B"), Right, "1"), arguments("NRS", r("A"), Wrong, "0"),
            arguments("ILSS", r("B"), Right, "1"), arguments("ILSS", r("A"), Wrong, "0"),
            arguments("EC", r("B"), Right, "1"), arguments("EC", r("A"), Wrong, "0"),
            arguments("ECO", r("B"), Right, "1"), arguments("ECO", r("A"), Wrong, "0"),
            // not reached: nothing, under score-right-if-seen the key's top weight; a lone 0 of a
            // four-choice item is not reached either
            arguments("NR", r(), EditCodeType.ScoreRightAdministeredNotSeenReached, "1"),
            arguments("NRS", r("0"), EditCodeType.NotSeen, "0"),
            // the overrides ignore the key: a wrong answer and no answer take the override's pair
            arguments("ILSO", r("A"), EditCodeType.ScoreRightCandidateResponded, "1"),
            arguments("ILSO", r(), EditCodeType.ScoreRightOmitted, "0"),
            arguments("ILSOS", r("A"), EditCodeType.ScoreRightAdministeredCandidateResponded, "1"),
            arguments("ILSOS", r(), EditCodeType.ScoreRightAdministeredOmitted, "1"),
            arguments("FSO", r("B"), EditCodeType.DoNotScoreCandidateResponded, "0"));
   }

   /**
    * The display name shows the item and the response, so rows of one item are told apart by their
    * marks.
    */
   @ParameterizedTest(name = "{0} {1}")
   @MethodSource("responses")
   void scoresTheResponseAsItsKeySays(final String accNum, final Object response, final EditCodeType editCode,
         final String score) {
      final FieldItemScore itemScore = score(accNum, response);
      // The enum is compared through value(), the number the item score carries; the score is
      // compared by compareTo, so a row's "1" matches 1.00 as well.
      assertEquals(editCode.value(), itemScore.getEditCode(), itemScore.toString());
      assertEquals(0, new BigDecimal(score).compareTo(itemScore.getScore()), itemScore.toString());
   }

   @Test
   void compositeRefusesAPartItDoesNotHave() {
      // An unknown part P9 is refused with a FieldScoringException whose cause is the function's
      // ScoringException, carrying InvalidResponse as its edit code; a cause of another type fails
      // the cast and so the test.
      final FieldScoringException e = assertThrows(FieldScoringException.class,
            () -> score("C", parts("P1", "A", "P9", "B")));
      assertEquals(InvalidResponse.value(), ((ScoringException) e.getCause()).getEditCode());
   }

   @Test
   void graphMatchRefusesAMultipleNumericKey() {
      // A separate builder and configuration, so the faulty sheet does not stop CONFIG from
      // loading AU1; its ids still come from the shared COUNTER.
      final MSTBuilder mst = new MSTBuilder(COUNTER);
      mst.setPathAssetId(COUNTER.nextId());
      // This configuration goes straight to getScoreConfigSession, without the serialize and
      // recreate round trip used for CONFIG.
      final MSTScoreConfigSession config = ScoreConfigSessionManager.getScoreConfigSession(oneStepMstConfig(mst,
            Collections.singletonList(mstItem(COUNTER, mst, item("GM-MNE", new ScoringMultipleNumericItemKeySet(
                  new ScoringMultipleNumericKeySetMember[] {
                        new ScoringMultipleNumericItemKeySetMember(1, "3", null) })), "graphMatch"))));
      final MSTScoreSession session = config.startSession(TEMPLATE, Collections.singletonList("AUG1"), "CTR-1");
      // The mismatch is found not when the session starts but when AU1 is loaded, and the cause
      // must be exactly OASYSServiceApplicationException, not a subclass.
      final FieldScoringException e = assertThrows(FieldScoringException.class,
            () -> session.startDeliveringTestStep(1, Collections.singletonList(new AuParam("AUG1", "AU1", 1))));
      assertEquals(OASYSServiceApplicationException.class, e.getCause().getClass());
   }

   /** Scores the response of the item in step 1 of a new session. */
   @SuppressWarnings("unchecked")
   private static FieldItemScore score(final String accNum, final Object response) {
      final MSTScoreSession session = CONFIG.startSession(TEMPLATE, Collections.singletonList("AUG1"), "CTR-1");
      // AU1 of AUG1, at position 1, holds every sheet built in the static block.
      session.startDeliveringTestStep(1, Collections.singletonList(new AuParam("AUG1", "AU1", 1)));
      return response instanceof Map ? session.calculateItemScore(accNum, (Map<String, List<String>>) response, null)
            : session.calculateItemScore(accNum, (List<String>) response, null);
   }

   /**
    * Wraps the key set in a scoring key with an id from COUNTER and puts it on a fresh
    * IRBScoringItem under the given accession number.
    */
   private static IRBScoringItem item(final String accNum, final ScoringItemKeySet keySet) {
      return scoringItem(new IRBScoringItem(), accNum, scoringKey(COUNTER, keySet));
   }

   /** An item whose key gives -1 for each member left blank. */
   private static IRBScoringItem omitting(final String accNum, final ScoringItemKeySet keySet) {
      // Worked through MNE-OMIT: one member right at weight 2 and one blank at -1 give 2 - 1 = 1,
      // the score the row expects.
      final IRBScoringItem item = item(accNum, keySet);
      item.getScoringKey().setOmitWeight(ONE.negate());
      return item;
   }

   /** A numericEntryItemScoring item that reads its response through the grid-in response type. */
   private static MSTItemLevelScoreBuilder gridInItem(final String accNum, final ScoringItemKeySet keySet) {
      // The item becomes a constant asset in MST's map, and three fresh ids name the raw response,
      // its grid-in reading and the score.
      final Integer itemId = constant(COUNTER, MST.getAssetMap(), item(accNum, keySet));
      final Integer response = COUNTER.nextId();
      final Integer gridIn = COUNTER.nextId();
      final Integer score = COUNTER.nextId();
      final MSTItemLevelScoreBuilder sheet = new MSTItemLevelScoreBuilder(itemId, response, score);
      // The grid-in data type takes the raw response by reference, and its own id is what the
      // scoring function receives as ItemResponse, so the function reads the grid-in form instead
      // of the raw marks.
      sheet.addDataTypeBuilder(new DataTypeBuilder(gridIn, DataTypeName.gridInMarylandItemResponse,
            new ReferenceAsset(ParameterName.ItemResponse, response)));
      final FunctionBuilder scoring = function(COUNTER, "numericEntryItemScoring", score,
            new ReferenceAsset(ParameterName.ItemResponse, gridIn), new ReferenceAsset(ParameterName.ItemInfo, itemId));
      // The scoring function is chained with MST's end function and set as the sheet's start, so
      // scoring begins with it.
      sheet.setFunctionBuilders(chain(MST.getEndFunctionAssetId(), scoring));
      sheet.setStartFunctionId(scoring.getAssetId());
      // Registers, under the item, the same score id that the sheet and the scoring function were
      // given.
      MST.putItemILSAssetId(itemId, score);
      return sheet;
   }

   private static IRBScoringItem overridden(final String accNum, final ScoreRuleOverrideTypeCode override) {
      // Every overridden item is a multiple-choice item of key B, so the NR, EC and ECO rows score
      // B as right; the override is stored as its code() value.
      final IRBScoringItem item = mcItem(COUNTER, accNum, "B");
      item.setScoringRuleOverrideType(override.code());
      return item;
   }

   private static ReferenceAsset input(final ParameterName name, final Asset asset) {
      // The asset becomes a constant in MST's asset map, and the reference passes its id under the
      // given parameter name.
      return new ReferenceAsset(name, constant(COUNTER, MST.getAssetMap(), asset));
   }

   private static List<String> r(final String... marks) {
      // Arrays.asList gives a fixed-size list backed by the array; r() with no marks is the empty
      // response of the not-reached and override rows.
      return Arrays.asList(marks);
   }

   private static Map<String, List<String>> parts(final String... partMarks) {
      // Pairs read as part name, then mark; each part gets a one-element list, and an odd count
      // fails on the missing last mark.
      final Map<String, List<String>> parts = new HashMap<String, List<String>>();
      for (int i = 0; i < partMarks.length; i += 2) {
         parts.put(partMarks[i], r(partMarks[i + 1]));
      }
      return parts;
   }
}
