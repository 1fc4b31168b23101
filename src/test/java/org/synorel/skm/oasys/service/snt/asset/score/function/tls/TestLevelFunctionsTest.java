/*
 * Scores one test taker once and checks every test-level function's end-of-test score against the
 * value worked out by hand. @BeforeAll builds six items on one MST path, then addScores registers
 * each score: it chains builders made by tls, counting or format, each with a fresh output data
 * type, ends the chain with a formatting function, and records the score id and its expected text
 * in expected. The config is built from expected's keys only after that, so addScores must finish
 * first. The session then scores the responses, and each parameterized case compares one entry of
 * expected with the session's result in scores.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.synorel.skm.oasys.example.FieldScoringExample.TEMPLATE;
import static org.synorel.skm.oasys.example.FieldScoringExample.allItems;
import static org.synorel.skm.oasys.example.FieldScoringExample.constant;
import static org.synorel.skm.oasys.example.FieldScoringExample.dataType;
import static org.synorel.skm.oasys.example.FieldScoringExample.function;
import static org.synorel.skm.oasys.example.FieldScoringExample.mstItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.mstTestScore;
import static org.synorel.skm.oasys.example.FieldScoringExample.oneStepMstConfig;
import static org.synorel.skm.oasys.example.FieldScoringExample.scoringItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.scoringKey;
import static org.synorel.skm.oasys.service.module.code.ParameterName.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldTestScore;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager;
import org.synorel.skm.oasys.service.fieldscoring.ScoreSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.AuParam;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreConfigSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreSession;
import org.synorel.skm.oasys.service.module.code.DefaultLicCode;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;
import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPNode;
import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPath;
import org.synorel.skm.oasys.service.module.resolvetest.transform.ResolveConversionTable;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.DataTypeName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ScoreTransformationTable;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.LicRuleParam;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.ReferenceAsset;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.builder.AssetCounter;

/**
 * The test-level scoring functions (J11), each chained into an end-of-test score of one one-step
 * MST test and run through a session's calculateTestScores. One test taker meets six
 * multiple-choice items:
 * <pre>
 * item  key  weight  response  edit code     score
 * I1    A    1       A         Right (1)     1
 * I2    B    2       B         Right (1)     2
 * I3    C    1       A         Wrong (0)    -1    (wrong weight -1)
 * I4    D    1       omitted   Omitted (2)   0.5  (omit weight 0.5)
 * I5    A    1       not seen  NotSeen (3)   0.5  (not-seen weight 0.5)
 * I6    B    3       B         Right (1)     3
 * </pre>
 * The item scores sum to S = 6. Unless the score is a count or a report, toStringScoreReportFunction
 * formats it to two decimals.
 */
class TestLevelFunctionsTest {
   /**
    * Rule id of all items, used as the key of the copies map both in the score collection of
    * wrapped and in the summing function over those copies.
    */
   private static final ScoringRuleId ALL_ITEMS = new ScoringRuleId(DefaultLicCode.AllItems.code());
   /**
    * Hands out every asset id in the test; builders, data types and constants all draw their ids
    * from this one counter.
    */
   private static final AssetCounter counter = new AssetCounter();
   /**
    * Collects the item-level scores and the constants (getAssetMap) that every score refers to;
    * the config is built from it.
    */
   private static final MSTBuilder mst = new MSTBuilder(counter);
   /**
    * Score id to expected text, kept in the order the scores were added; its keys become the
    * config's score ids and its entries become the test cases.
    */
   private static final Map<String, String> expected = new LinkedHashMap<String, String>();
   private static final Map<String, String> scores = new HashMap<String, String>();
   /** The data types of the score being added. */
   private static List<DataTypeBuilder> dataTypes = new ArrayList<DataTypeBuilder>();

   /**
    * Runs once for the class: every case reads the same scores, so the test is delivered only
    * once.
    */
   @BeforeAll
   static void scoreTheTestTaker() throws Exception {
      // The path asset id is set before anything else, since tlsConversionPathScore and
      // tlsConversionPathRangeScore refer to it in addScores.
      mst.setPathAssetId(counter.nextId());
      final IRBScoringItem[] items = { item("I1", "A", "1"), item("I2", "B", "2"), item("I3", "C", "1"),
            item("I4", "D", "1"), item("I5", "A", "1"), item("I6", "B", "3") };
      // items[2] is I3, so a wrong answer there scores -1; items[3] (I4) and items[4] (I5)
      // likewise get 0.5 for omitted and for not seen.
      items[2].getScoringKey().setWrongWeight(new BigDecimal("-1"));
      items[3].getScoringKey().setOmitWeight(new BigDecimal("0.5"));
      items[4].getScoringKey().setNotSeenWeight(new BigDecimal("0.5"));
      final List<MSTItemLevelScoreBuilder> sheets = new ArrayList<MSTItemLevelScoreBuilder>();
      for (final IRBScoringItem item : items) {
         // One item-level score sheet per item, all scored as single-selection multiple choice;
         // the sheets are handed to the config.
         sheets.add(mstItem(counter, mst, item, "mcSingleSelection"));
      }
      // Must come after the sheets exist, since it reads mst's item-level score ids (I6's here,
      // all of them in allItems and wrapped), and before the config, which takes its score ids
      // from expected.
      addScores(mst.getILSAssetId(items[5].getAssetKey()));

      // toArray keeps expected's insertion order, so the config gets the score ids in the order
      // addScores added them.
      final MSTScoreConfigSession config = ScoreConfigSessionManager.getScoreConfigSession(oneStepMstConfig(mst, sheets,
            expected.keySet().toArray(new String[0])));
      // The session is stepped through in order: start, deliver step 1, score items, finish the
      // step, calculate test scores, finish the test.
      final MSTScoreSession session = config.startSession(TEMPLATE, Collections.singletonList("AUG1"), "CTR-1");
      // Step 1 delivers AU1 of group AUG1; the path conversion tables pick their table by this AU.
      session.startDeliveringTestStep(1, Collections.singletonList(new AuParam("AUG1", "AU1", 1)));
      // With a null edit code the key decides right or wrong: A is right on I1 and wrong on I3,
      // whose key is C.
      session.calculateItemScore("I1", Collections.singletonList("A"), null);
      session.calculateItemScore("I2", Collections.singletonList("B"), null);
      session.calculateItemScore("I3", Collections.singletonList("A"), null);
      // I4 is omitted: an empty response with the OMIT edit code set explicitly.
      session.calculateItemScore("I4", ScoreSession.EMPTY_RESPONSE, FieldScoringEditCode.OMIT);
      // I5 is never scored, which is what leaves it not seen.
      session.calculateItemScore("I6", Collections.singletonList("B"), null);
      session.finishDeliveringTestStep();
      // Results are keyed by score id; an id the session does not return stays absent and its case
      // fails on null.
      for (final FieldTestScore score : session.calculateTestScores()) {
         scores.put(score.getScoreId(), score.getScoreValue());
      }
      session.finishDeliveringTest();
   }

   static Stream<Arguments> expectedScores() {
      return expected.entrySet().stream().map(e -> Arguments.of(e.getKey(), e.getValue()));
   }

   /**
    * Names each case by function and expected score, so a failure shows which function it was.
    */
   @ParameterizedTest(name = "{0}: {1}")
   @MethodSource("expectedScores")
   void functionGivesTheScoreWorkedOutByHand(final String function, final String score) {
      assertEquals(score, scores.get(function));
   }

   /**
    * One end-of-test score per function, named after it.
    * @param i6 the score of I6 (3) as a second score of the two-score arithmetic
    */
   private static void addScores(final Integer i6) {
      // Primary: over the item scores, with a constant where the function takes one.
      score("tlsPrimaryPlus", "6.50", items(Addend, tls("tlsPrimaryPlus", num(ConstantAddend, "0.5"))));
      score("tlsPrimaryMultiply", "-3.00", items(Multiplicand, tls("tlsPrimaryMultiply",
            num(ConstantMultiplicand, "2")))); // 1 x 2 x -1 x 0.5 x 0.5 x 3 x 2
      // Min of the item scores and the constant 0 is I3's -1.
      score("tlsPrimaryMinScore", "-1.00", items(Score, tls("tlsPrimaryMinScore", num(ConstantScore, "0"))));
      // Max of 1, 2, -1, 0.5, 0.5, 3 and 2.5 is I6's 3.
      score("tlsPrimaryMaxScore", "3.00", items(Score, tls("tlsPrimaryMaxScore", num(ConstantScore, "2.5"))));
      // the constant counts in the divisor: (6 + 0.3) / 7
      score("tlsPrimaryAvg", "0.90", items(Score, tls("tlsPrimaryAvg", num(ConstantScore, "0.3"))));
      score("tlsPercentCorrect", "50.00", items(LicName, tls("tlsPercentCorrect"))); // 3 right of 6
      // code 2 is on one item only, code 1 on three, so code 1's score replaces the sum
      score("tlsScoreOverride", "8.00", items(LicName, tls("tlsScoreOverride", integer(ConstantCount, 2),
            list(EditCodes, new ListValue("2", "7"), new ListValue("1", "8")))));
      // Only the three right items count: I1, I2 and I6.
      score("tlskfactorRightCnt", "3.00", items(Addend, tls("tlskfactorRightCnt")));
      score("tlskfactorRightScore", "6.00", items(Addend, tls("tlskfactorRightScore"))); // 1 + 2 + 3
      score("tlskfactorWrongScore", "5.00", items(Addend, tls("tlskfactorWrongScore"))); // right and wrong: + -1
      // 6 + 0.5 + 0.5 = 7; only I3's -1 is left out.
      score("tlskfactorOmitScore", "7.00", items(Addend, tls("tlskfactorOmitScore"))); // right, omitted, not seen

      // Counts, formatted by tlsCountToStringRepFunc.
      count("tlsPrimaryEditCount", "3", items(LicName, counting("tlsPrimaryEditCount", integer(EditCode, 1))));
      // Codes 2 and 3 match I4 and I5; listing code 2 twice still gives 2, not 3.
      count("tlsPrimaryMultipleEditCount", "2", items(LicName, counting("tlsPrimaryMultipleEditCount",
            integer(EditCode, 2), integer(EditCode, 3), integer(EditCode, 2))));
      // The wrong count (1, from I3) as a function of its own; it is passed to count too, so it
      // runs before the secondary count that reads it.
      final FunctionBuilder wrong = items(LicName, counting("tlsPrimaryEditCount", integer(EditCode, 0)));
      // 1 wrong plus the constant 4 gives 5.
      count("tlsSecondaryEditCount", "5", wrong, counting("tlsSecondaryEditCount", in(Count, wrong),
            integer(ConstantCount, 4)));

      // Wrappers: they write the item scores into copies, which are summed.
      wrapped("tlsImputeMean", "7.50", integer(EditCode, 2), integer(EditCode, 3), integer(Scale, 2)); // I4, I5: 5 / 4
      wrapped("tlsImputeMedian", "8.00", integer(EditCode, 0)); // I3: median of 0.5 0.5 1 2 3
      // I5's not-seen 0.5 is replaced by the constant 4: 6 - 0.5 + 4 = 9.5.
      wrapped("tlsImputeScore", "9.50", integer(EditCode, 3), num(ConstantScore, "4"), integer(ConstantCount, 1));
      // I5 takes the 5th value of the list of the other scores' sum 5.5, rounded half even to 6
      wrapped("tlsImputeScoreMap", "7.50", integer(ConstantCount, 1),
            list(EditCodes, new ListValue("NS", Collections.singletonList("3"))),
            list(sumScoreMap, new ListValue("5", "9,9,9,9,9,9"), new ListValue("6", "0,0,0,0,2,0")));
      // the sum rounds to 6, which this map lacks: I5 is left without a score
      wrapped("tlsImputeScoreMap, sum not in the map", "tlsImputeScoreMap", "NS", integer(ConstantCount, 1),
            list(EditCodes, new ListValue("NS", Collections.singletonList("3"))),
            list(sumScoreMap, new ListValue("5", "9,9,9,9,9,9")));
      wrapped("tlsEditCodeMinCount", "6.00", integer(EditCode, 1), integer(ConstantCount, 3)); // 3 right: kept
      // 2 omitted or not seen, over 1: all blanked
      wrapped("tlsEditCodeMaxCount", "NS", integer(EditCode, 2), integer(EditCode, 3), integer(ConstantCount, 1));

      // Secondary: over S.
      over(sum(), "tlsSecondaryPlus", "7.50", Addend, num(ConstantAddend, "1.5"));
      // 6 minus I6's score 3.
      over(sum(), "tlsSMinusScoreFromScore", "3.00", Minuend, new ReferenceAsset(Subtrahend, i6));
      // The constant 10 minus S: 10 - 6.
      over(sum(), "tlsSMinusScoreFromConst", "4.00", Subtrahend, num(Minuend, "10"));
      // 6 - 1.5.
      over(sum(), "tlsSMinusConstFromScore", "4.50", Minuend, num(Subtrahend, "1.5"));
      // 6 x 1.5.
      over(sum(), "tlsSecondaryMultiply", "9.00", Multiplicand, num(ConstantMultiplicand, "1.5"));
      // 6 divided by I6's 3.
      over(sum(), "tlsSDivideScoreByScore", "2.00", Dividend, new ReferenceAsset(Divisor, i6));
      // 6 / 4.
      over(sum(), "tlsSDivideScoreByConst", "1.50", Dividend, num(ConstantDivisor, "4"));
      // The constant 3 over S: 3 / 6.
      over(sum(), "tlsSDivideConstByScore", "0.50", Divisor, num(ConstantDividend, "3"));
      // The lower of 6 and 4.5.
      over(sum(), "tlsSecondaryMinScore", "4.50", Score, num(ConstantScore, "4.5"));
      // The higher of 6 and 4.5.
      over(sum(), "tlsSecondaryMaxScore", "6.00", Score, num(ConstantScore, "4.5"));
      // (6 + 2) / 2, the constant counting in the divisor as in tlsPrimaryAvg.
      over(sum(), "tlsSecondaryAvg", "4.00", Score, num(ConstantScore, "2"));
      // S + 0.37 = 6.37 to the nearest half
      over(items(Addend, tls("tlsPrimaryPlus", num(ConstantAddend, "0.37"))), "round", "6.50", TestLevelScoreNo,
            num(Factor, "2"), integer(Scale, 0));
      // weight 100 x 0.25 / 8 = 3.125, rounded to 3.13; 6 x 3.13
      over(sum(), "tlsWeighted", "18.78", TestLevelScoreNo, num(MaxScore, "100"), num(MaxInputScore, "8"),
            num(PercentofScore, "0.25"), integer(Scale, 2), in(scaleMethod, new AssetString("round")));
      // 6 of a maximum 8, as a percent: 75.
      over(sum(), "tlsPercentMax", "75.00", TestLevelScoreNo, num(MaxInputScore, "8"));
      // 7 ranks, S at rank 5: p = 4.625 / 7.25, z = ln((p + .0165) / (1 - p + .0165)) / 1.665 = 0.328750,
      // z max = -z min = 1.323; 200 - 2 x (200 - 150) x (1 - (z + 1.323) / 2.646) = 162.4244
      over(sum(), "tlsConversion", "162.42", TestLevelScoreNo, num(MinRawScore, "0"), num(MaxRawScore, "8"),
            num(RawScoreCut, "5"), num(RawScoreLess, "0"), num(MinScaleScore, "100"), num(MaxScaleScore, "200"),
            num(ScaleScoreCut, "150"), integer(Scale, 2));
      // S capped at 5, between 3 (250) and 6 (300): 300 - 50 / 3
      over(sum(), "tlsConversionScore", "283.33", TestLevelScoreNo, num(MaxScore, "5"),
            in(MethodOfLocation, new AssetString("linearInterpolation")),
            tables(table(1, "AU1", "0", "200", "3", "250", "6", "300", "8", "340")));
      // the table of the path the test taker took: AU1
      over(sum(), "tlsConversionPathScore", "600.00", TestLevelScoreNo, new ReferenceAsset(Path, mst.getPathAssetId()),
            tables(table(1, "AU9", "6", "500"), table(2, "AU1", "6", "600")));
      // S = 6 lies in the range (3, 6] of raw score 3
      over(sum(), "tlsConversionPathRangeScore", "20.00", TestLevelScoreNo,
            new ReferenceAsset(Path, mst.getPathAssetId()), in(MethodOfLocation, new AssetString("rangeMaxIncluded")),
            tables(table(1, "AU1", "0", "10", "3", "20", "6", "30", "9", "40")));

      // Reports of S.
      FunctionBuilder sum = sum();
      // Formats S = 6 at one decimal against MaxScore 5.5; the expected 5.5 shows S held at
      // MaxScore, not printed as 6.0.
      report("toStringScoreReportFunction", "5.5", sum, format("toStringScoreReportFunction",
            in(TestLevelScoreNo, sum), integer(Scale, 1), num(MaxScore, "5.5")));
      // A new S, because the previous one's output data type went with the previous score's data
      // types, which report replaced.
      sum = sum();
      // S = 6 is looked up in the map, giving MID.
      report("reportFromMapFunction", "MID", sum, format("reportFromMapFunction", in(TestLevelScoreNo, sum),
            list(ScoreMap, new ListValue("5", "LOW"), new ListValue("6", "MID"), new ListValue("7", "HIGH"))));
   }

   /**
    * A multiple-choice item worth the weight for the key.
    */
   private static IRBScoringItem item(final String accNum, final String key, final String weight) {
      // The key set holds the weight and the right answer; a right answer scores the weight.
      return scoringItem(new IRBScoringItem(), accNum, scoringKey(counter, new KeySet(new BigDecimal(weight),
            key)));
   }

   /**
    * Adds the end-of-test score of the functions in run order, the last one's score formatted by
    * toStringScoreReportFunction.
    */
   private static void score(final String id, final String score, final FunctionBuilder... runOrder) {
      // The formatter reads the last function's output as TestLevelScoreNo.
      report(id, score, then(runOrder, format("toStringScoreReportFunction",
            in(TestLevelScoreNo, runOrder[runOrder.length - 1]))));
   }

   /**
    * Adds the end-of-test score of the count functions in run order, the last one's count
    * formatted by tlsCountToStringRepFunc.
    */
   private static void count(final String id, final String score, final FunctionBuilder... runOrder) {
      // Counts go through tlsCountToStringRepFunc from the Count input, which gives whole numbers
      // such as the expected 3, 2 and 5.
      report(id, score, then(runOrder, format("tlsCountToStringRepFunc", in(Count, runOrder[runOrder.length - 1]))));
   }

   /**
    * Adds the end-of-test score of the functions in run order, the last of which formats it.
    */
   private static void report(final String id, final String score, final FunctionBuilder... runOrder) {
      // The score's value is the last function's output; the score carries every data type made
      // since the previous report.
      mstTestScore(mst, id, runOrder[runOrder.length - 1].getOutputAssetId(), dataTypes, runOrder);
      expected.put(id, score);
      // A fresh list so the next score owns only the data types made for it; the list passed above
      // stays with this score.
      dataTypes = new ArrayList<DataTypeBuilder>();
   }

   /**
    * Adds the score of the named function over the primary score, given as the input of that name.
    */
   private static void over(final FunctionBuilder primary, final String function, final String score,
         final ParameterName name, final ReferenceAsset... inputs) {
      // The function gets the given inputs plus the primary's output under the name; primary runs
      // first so that output exists.
      score(function, score, primary, tls(function, then(inputs, in(name, primary))));
   }

   /**
    * Adds the score of the named wrapper: it reads the item scores and writes them into a score
    * collection of copies, whose sum is the score.
    */
   private static void wrapped(final String wrapper, final String score, final ReferenceAsset... inputs) {
      // The score id is the wrapper's name.
      wrapped(wrapper, wrapper, score, inputs);
   }

   /**
    * id may differ from the wrapper, so one wrapper can be added twice, as tlsImputeScoreMap is.
    */
   private static void wrapped(final String id, final String wrapper, final String score,
         final ReferenceAsset... inputs) {
      // Item-level score asset id to the id of its copy.
      final Map<Integer, Integer> copies = new HashMap<Integer, Integer>();
      // One copy per item-level score of mst, so the collection covers every item.
      for (final Integer item : mst.getItemILSAssetIdMap().keySet()) {
         copies.put(item, dataType(counter, dataTypes, DataTypeName.genItemLevelScore));
      }
      // The collection is the wrapper's output; it is added as a scoreCollections data type by
      // hand rather than through dataType.
      final Integer collection = counter.nextId();
      dataTypes.add(new DataTypeBuilder(collection, DataTypeName.scoreCollections,
            new LicRuleParam(ScoreCollections, ALL_ITEMS, copies)));
      // Sums the copies, not the item scores, so the score shows what the wrapper wrote.
      final FunctionBuilder plus = tls("tlsPrimaryPlus");
      // One Addend input over all copies, keyed by ALL_ITEMS.
      plus.setLicRuleParams(new LicRuleParam[] { new LicRuleParam(Addend, ALL_ITEMS, copies) });
      // The wrapper reads the item scores (LicName) and writes into the collection, then plus sums
      // it; where the wrapper leaves copies without a score, the expected value is NS.
      score(id, score, items(LicName, function(counter, wrapper, collection, inputs)), plus);
   }

   /** S: tlsPrimaryPlus over the item scores. */
   private static FunctionBuilder sum() {
      // Adds the six item scores: 1 + 2 - 1 + 0.5 + 0.5 + 3 = 6.
      return items(Addend, tls("tlsPrimaryPlus"));
   }

   private static FunctionBuilder tls(final String function, final ReferenceAsset... inputs) {
      // The output is a new test-level score data type added to the current dataTypes.
      return function(counter, function, dataType(counter, dataTypes, DataTypeName.genTestLevelScore), inputs);
   }

   private static FunctionBuilder counting(final String function, final ReferenceAsset... inputs) {
      // The output is a test-level count data type.
      return function(counter, function, dataType(counter, dataTypes, DataTypeName.genTestLevelScoreCount), inputs);
   }

   private static FunctionBuilder format(final String function, final ReferenceAsset... inputs) {
      // The output is a formatted test-level score data type, the kind a score's last function
      // ends with.
      return function(counter, function, dataType(counter, dataTypes, DataTypeName.genFormattedTestLevelScore), inputs);
   }

   /** Gives the function one input of the name per item score. */
   private static FunctionBuilder items(final ParameterName name, final FunctionBuilder function) {
      // Sets the function's rule params to allItems' params for mst's items, so call it only after
      // the items exist.
      function.setLicRuleParams(allItems(name, mst));
      return function;
   }

   private static ReferenceAsset in(final ParameterName name, final FunctionBuilder function) {
      // Refers to the function's output, so that function must run earlier in the score.
      return new ReferenceAsset(name, function.getOutputAssetId());
   }

   private static ReferenceAsset in(final ParameterName name, final Asset constant) {
      // Constants go into mst's asset map under a fresh id; the reference carries that id.
      return new ReferenceAsset(name, constant(counter, mst.getAssetMap(), constant));
   }

   private static ReferenceAsset num(final ParameterName name, final String value) {
      // Parsed from text so the value is exact: 0.5 stays 0.5, not a binary approximation.
      return in(name, new AssetBigDecimal(new BigDecimal(value)));
   }

   private static ReferenceAsset integer(final ParameterName name, final int value) {
      return in(name, new AssetInteger(value));
   }

   private static ReferenceAsset list(final ParameterName name, final ListValue... values) {
      return in(name, new AssetListValue(values));
   }

   /** A conversion table of the given raw and scale score pairs for the paths through the AU. */
   private static ResolveConversionTable table(final int sequence, final String auId, final String... rawScale) {
      // Raw score to scale score, sorted by raw score; rawScale holds pairs, so its length must be
      // even or rawScale[i + 1] throws.
      final TreeMap<BigDecimal, BigDecimal> table = new TreeMap<BigDecimal, BigDecimal>();
      for (int i = 0; i < rawScale.length; i += 2) {
         table.put(new BigDecimal(rawScale[i]), new BigDecimal(rawScale[i + 1]));
      }
      // One path of one node naming the AU; sequence numbers both the table and its path.
      return new ResolveConversionTable(sequence, new CTPath(sequence, new CTPNode[] { new CTPNode(0, null, null, null,
            auId) }), table, null, null);
   }

   private static ReferenceAsset tables(final ResolveConversionTable... tables) {
      // Keyed by path, so a second table on an equal path replaces the first.
      final TreeMap<CTPath, ResolveConversionTable> byPath = new TreeMap<CTPath, ResolveConversionTable>();
      for (final ResolveConversionTable table : tables) {
         byPath.put(table.getPath(), table);
      }
      return in(ConversionTable, new ScoreTransformationTable(null, byPath));
   }

   @SafeVarargs
   private static <T> T[] then(final T[] first, final T... more) {
      // A copy of first grown to hold both; copyOf keeps first's runtime array type, so a
      // ReferenceAsset[] stays a ReferenceAsset[].
      final T[] all = Arrays.copyOf(first, first.length + more.length);
      // Appends more after first: then([a, b], c) gives [a, b, c].
      System.arraycopy(more, 0, all, first.length, more.length);
      return all;
   }
}
