/*
 * Builds a one-step MST test of three 0/1 items with IRT parameters and checks each IRT function's
 * end-of-test score for given response patterns. Each test gets a fresh instance, so counter, mst
 * and the lists start empty, and the constructor adds the items and their ItemInfo references.
 * score chains the functions, appends a formatter at the requested scale, registers the single
 * score THETA, delivers the responses and returns the formatted value. The functions read the
 * items' IRT parameters through the ItemInfo inputs that withItems puts in front of their own.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.synorel.skm.oasys.example.FieldScoringExample.TEMPLATE;
import static org.synorel.skm.oasys.example.FieldScoringExample.allItems;
import static org.synorel.skm.oasys.example.FieldScoringExample.constant;
import static org.synorel.skm.oasys.example.FieldScoringExample.dataType;
import static org.synorel.skm.oasys.example.FieldScoringExample.function;
import static org.synorel.skm.oasys.example.FieldScoringExample.mcItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.mstItem;
import static org.synorel.skm.oasys.example.FieldScoringExample.mstTestScore;
import static org.synorel.skm.oasys.example.FieldScoringExample.oneStepMstConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.AuParam;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreConfigSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreSession;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.DataTypeName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.BigDecimalArray;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringIRTParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.ENRReferenceItem;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.ReferenceAsset;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.builder.AssetCounter;

/**
 * The IRT test-level scores (J12), each chained into the end-of-test score of a one-step MST test
 * of three 0/1 items and run through a session's calculateTestScores. The items M1, M2, M3 (key
 * A) have (a, b, c) = (1.0, -1.0, 0.20), (1.2, 0.0, 0.25), (0.8, 1.0, 0.20), scored with D = 1.7.
 */
class IrtFunctionsTest {
   /**
    * Row i holds a, b and c of item M(i + 1).
    */
   private static final String[][] IRT = { { "1.0", "-1.0", "0.20" }, { "1.2", "0.0", "0.25" }, { "0.8", "1.0", "0.20" } };
   /**
    * The config's only score id, so score reads the first result.
    */
   private static final String SCORE = "THETA";

   /**
    * Instance fields: JUnit makes a new instance per test, so each test builds its own items and
    * scores.
    */
   private final AssetCounter counter = new AssetCounter();
   private final MSTBuilder mst = new MSTBuilder(counter);
   /**
    * Item-level score sheets in item order, handed to the config.
    */
   private final List<MSTItemLevelScoreBuilder> items = new ArrayList<MSTItemLevelScoreBuilder>();
   /**
    * One ItemInfo reference per item, from M1 to M3.
    */
   private final List<ReferenceAsset> itemInfo = new ArrayList<ReferenceAsset>();
   /**
    * Data types made for the one score; score passes them all to mstTestScore.
    */
   private final List<DataTypeBuilder> dataTypes = new ArrayList<DataTypeBuilder>();
   /**
    * Field initializers run in order before the constructor body, so counter and mst already exist
    * here; ncThetaScoring and mle share this points constant.
    */
   private final ReferenceAsset points = input(ParameterName.QuadraturePoints, decimals("-2", "-1", "0", "1", "2"));

   IrtFunctionsTest() {
      mst.setPathAssetId(counter.nextId());
      for (int i = 0; i < IRT.length; i++) {
         // Key A on every item; score answers A for 1 and B for 0.
         final IRBScoringItem item = mcItem(counter, "M" + (i + 1), "A");
         item.setScoringIRTParam(new ScoringIRTParam(new BigDecimal(IRT[i][0]), new BigDecimal(IRT[i][1]),
               new BigDecimal(IRT[i][2])));
         // Each item gets its item-level score sheet on mst.
         items.add(mstItem(counter, mst, item, "mcSingleSelection"));
         itemInfo.add(new ReferenceAsset(ParameterName.ItemInfo, item.getAssetKey()));
      }
   }

   @ParameterizedTest
   @CsvSource({ "000, -1.297409", "100, -0.666486", "110, 0.083580", "111, 0.918110" })
   void ncThetaScoringGivesThePosteriorMeanOfTheRawScore(final String responses, final String theta) throws Exception {
      // The number right, 0 to 3, fed in as TestLevelScoreNo.
      final FunctionBuilder raw = rawScore();
      // Prior weights .1 .2 .4 .2 .1 on points -2 to 2 sum to 1 and are symmetric about 0; results
      // are checked to six decimals.
      assertEquals(theta, score(responses, 6, raw, function(counter, "ncThetaScoring", out(),
            withItems(new ReferenceAsset(ParameterName.TestLevelScoreNo, raw.getOutputAssetId()), points,
                  input(ParameterName.PriorDistribution, decimals(".1", ".2", ".4", ".2", ".1"))))));
   }

   /**
    * The raw score is the number right times the factor, kept to one decimal; 0.6 is below the
    * lowest true score 0.65 and 3 is above the true score at ThetaMax.
    */
   @ParameterizedTest
   @CsvSource({ "100, 1, -1.3747", "110, 1, 0.1860", "100, 0.6, -3.0000", "111, 1, 3.0000" })
   void inverseTCCSolvesTheTestCharacteristicCurveWithinItsBounds(final String responses, final String factor,
         final String theta) throws Exception {
      // The number right before the factor is applied.
      final FunctionBuilder rights = rawScore();
      // Raw = rights x factor, e.g. 1 x 0.6 = 0.6 for pattern 100 in the third case.
      final FunctionBuilder raw = function(counter, "tlsPrimaryMultiply", out(),
            new ReferenceAsset(ParameterName.Multiplicand, rights.getOutputAssetId()),
            input(ParameterName.ConstantMultiplicand, new AssetBigDecimal(new BigDecimal(factor))));
      // ThetaMin -3 and ThetaMax 3 are what the third and fourth cases return; results are checked
      // to four decimals.
      assertEquals(theta, score(responses, 4, rights, raw, function(counter, "inverseTCC", out(),
            withItems(new ReferenceAsset(ParameterName.TestLevelScoreNo, raw.getOutputAssetId()),
                  input(ParameterName.Scale, new AssetInteger(1)), decimal(ParameterName.Crit, "0.0001"),
                  decimal(ParameterName.MaxCrit, "0.01"), decimal(ParameterName.ThetaMax, "3"),
                  decimal(ParameterName.ThetaMin, "-3"), decimal(ParameterName.ThetaCalcMin, "-4"),
                  input(ParameterName.MaxIteration, new AssetInteger(20))))));
   }

   @Test
   void mleGivesTheMostLikelyPointOfTheResponsePattern() throws Exception {
      // Pattern 110; the expected 1.00 is one of the quadrature points -2 to 2.
      assertEquals("1.00", score("110", 2, mle()));
   }

   /**
    * The pattern (1, 0, 1) is most likely at theta 0, where the reference form's true score is
    * T(0) = 1.86482.
    */
   @Test
   void enrScoringGivesTheTrueScoreOfTheReferenceFormAtTheta() throws Exception {
      // A reference form of the same three items, each with its a, b and c and JCHOI 4.
      final ListValue[] form = new ListValue[IRT.length];
      for (int i = 0; i < IRT.length; i++) {
         form[i] = new ListValue("M" + (i + 1), new ListValue[] { new ListValue(ENRReferenceItem.APARM, IRT[i][0]),
               new ListValue(ENRReferenceItem.BPARM, IRT[i][1]), new ListValue(ENRReferenceItem.CPARM, IRT[i][2]),
               new ListValue(ENRReferenceItem.JCHOI, "4") });
      }
      // mle gives theta, which enrScoring reads as TestLevelScoreNo.
      final FunctionBuilder theta = mle();
      assertEquals("1.86482", score("101", 5, theta, function(counter, "enrScoring", out(),
            new ReferenceAsset(ParameterName.TestLevelScoreNo, theta.getOutputAssetId()),
            input(ParameterName.ReferenceForm, new AssetListValue(form)))));
   }

   /** mle over the quadrature points, from the scores of all items. */
   private FunctionBuilder mle() {
      // The collection mle reads its item scores from.
      final Integer scores = counter.nextId();
      // Only the first rule param from allItems is used, binding the collection to the item
      // scores.
      dataTypes.add(new DataTypeBuilder(scores, DataTypeName.scoreCollections, allItems(ParameterName.Score, mst)[0]));
      return function(counter, "mle", out(), withItems(new ReferenceAsset(ParameterName.ScoreCollections, scores), points));
   }

   /** The number right: the sum of the item scores. */
   private FunctionBuilder rawScore() {
      final FunctionBuilder plus = function(counter, "tlsPrimaryPlus", out());
      // One Addend per item score, so each right answer adds 1.
      plus.setLicRuleParams(allItems(ParameterName.Addend, mst));
      return plus;
   }

   /**
    * Runs the functions as the end-of-test score, the last one's output formatted to the scale,
    * for a test taker answering the items right (1) or wrong (0).
    */
   private String score(final String responses, final int scale, final FunctionBuilder... runOrder) throws Exception {
      // The formatter's output, which is the value the score reports.
      final Integer formatted = dataType(counter, dataTypes, DataTypeName.genFormattedTestLevelScore);
      // runOrder plus one slot at the end for the formatter.
      final FunctionBuilder[] all = Arrays.copyOf(runOrder, runOrder.length + 1);
      // Formats the last function's output to scale decimals.
      all[runOrder.length] = function(counter, "toStringScoreReportFunction", formatted,
            input(ParameterName.Scale, new AssetInteger(scale)),
            new ReferenceAsset(ParameterName.TestLevelScoreNo, runOrder[runOrder.length - 1].getOutputAssetId()));
      // Registers THETA with every data type the functions made.
      mstTestScore(mst, SCORE, formatted, dataTypes, all);
      // The config is built only now, after THETA and its data types exist.
      final MSTScoreConfigSession config = ScoreConfigSessionManager.getScoreConfigSession(oneStepMstConfig(mst, items,
            SCORE));
      final MSTScoreSession session = config.startSession(TEMPLATE, Collections.singletonList("AUG1"), "CTR-1");
      session.startDeliveringTestStep(1, Collections.singletonList(new AuParam("AUG1", "AU1", 1)));
      // The i-th digit answers item M(i + 1); items beyond the pattern's length are never scored.
      for (int i = 0; i < responses.length(); i++) {
         // 1 answers the key A (right); any other digit answers B (wrong).
         session.calculateItemScore("M" + (i + 1), Collections.singletonList(responses.charAt(i) == '1' ? "A" : "B"),
               null);
      }
      session.finishDeliveringTestStep();
      // THETA is the only score, so the first result is it.
      final String score = session.calculateTestScores().get(0).getScoreValue();
      session.finishDeliveringTest();
      return score;
   }

   private Integer out() {
      // A new test-level score data type, added to dataTypes.
      return dataType(counter, dataTypes, DataTypeName.genTestLevelScore);
   }

   private ReferenceAsset[] withItems(final ReferenceAsset... inputs) {
      // ItemInfo references first, then the given inputs; the copy leaves itemInfo as it is.
      final List<ReferenceAsset> all = new ArrayList<ReferenceAsset>(itemInfo);
      all.addAll(Arrays.asList(inputs));
      return all.toArray(new ReferenceAsset[0]);
   }

   private ReferenceAsset input(final ParameterName name, final Asset asset) {
      // The constant is stored in mst's asset map under a fresh id.
      return new ReferenceAsset(name, constant(counter, mst.getAssetMap(), asset));
   }

   private ReferenceAsset decimal(final ParameterName name, final String value) {
      return input(name, new AssetBigDecimal(new BigDecimal(value)));
   }

   private static BigDecimalArray decimals(final String... values) {
      final BigDecimal[] array = new BigDecimal[values.length];
      for (int i = 0; i < values.length; i++) {
         // Parsed from text so the values stay exact.
         array[i] = new BigDecimal(values[i]);
      }
      return new BigDecimalArray(null, array);
   }
}
