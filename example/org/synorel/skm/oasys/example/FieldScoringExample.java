/*
 * Builds an MST and a linear score configuration from the library's asset builders and publishes
 * both on a local ScoreConfigDataServer. It then fetches them back through ScoreConfigDataService,
 * opens sessions with ScoreConfigSessionManager and prints every score returned. Each
 * configuration has one AssetCounter that every helper draws from, so all constants, data types
 * and functions within it get distinct ids. The chain helper wires functions into sheets by
 * linking each function to the next one that runs, and the last to the end function. The MST
 * session calls follow a fixed order: start the session, start a step, score its items and the
 * routing score, finish the step, repeat for the next step, then take the test scores and finish
 * the test.
 */
package org.synorel.skm.oasys.example;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.synorel.eskm.dataservice.ScoreConfigDataServer;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringTestInfo;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigDataService;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager;
import org.synorel.skm.oasys.service.fieldscoring.ScoreSession;
import org.synorel.skm.oasys.service.fieldscoring.linear.score.LinearScoreConfigSession;
import org.synorel.skm.oasys.service.fieldscoring.linear.score.LinearScoreSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.AuParam;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreConfigSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreSession;
import org.synorel.skm.oasys.service.module.code.DefaultLicCode;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.DataTypeName;
import org.synorel.skm.oasys.service.snt.asset.FunctionName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetStringNameValueMap;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.CompositeIRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringPart;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.LicRuleParam;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.ReferenceAsset;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.LinearBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.LinearILSBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.LinearTLSBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.SubFormBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.TestScoreInfo;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTAuBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTAuGroupBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTDeliveryTemplateBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTTestLevelScoreBuilder;
import org.synorel.skm.oasys.service.snt.builder.AssetCounter;

/**
 * The library's start. It plays both sides: as the eSKM side it builds a small MST and a small
 * linear score configuration with the library's builders and publishes them on the eSKM data
 * service stand-in on this machine; as a test delivery system it loads them back over HTTP and
 * scores one test taker, printing what each call returns.
 * <p>
 * Usage: {@code FieldScoringExample [port]}; the stand-in listens on the port, 0 (the default)
 * takes a free one.
 */
public final class FieldScoringExample
{
    /**
     * The key under which configurations are published and fetched is the program, subject, admin
     * code and package code. main and the tests use these same values on both sides, so the lookup
     * matches.
     */
    public static final String PROGRAM = "DEMO";
    public static final String SUBJECT = "MATH";
    public static final String ADMIN_CODE = "2026FT";
    public static final String MST_PACKAGE = "MST-A";
    public static final String LINEAR_PACKAGE = "LIN-A";
    /**
     * TEMPLATE is the delivery template id that the MST startSession takes. SUB_FORM is the
     * sub-form id that the linear startSession takes.
     */
    public static final String TEMPLATE = "DT1";
    public static final String SUB_FORM = "SF1";
    /** Score ids of the MST routing score of step 2 and of the end-of-test score. */
    public static final String ROUTING_SCORE = "ROUTE2";
    public static final String TOTAL_SCORE = "TOTAL";

    /**
     * The class has only static members and is never instantiated.
     */
    private FieldScoringExample()
    {
    }

    /**
     * Runs both roles in one process: it publishes first and then reads back over the server's
     * URL, so the fetches always find what was just published.
     */
    public static void main(final String[] args) throws Exception
    {
        // A first argument that is not an integer makes Integer.parseInt throw before any server
        // is created.
        final ScoreConfigDataServer eskm = new ScoreConfigDataServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        // The finally block stops the server even when a fetch or a scoring call throws.
        try
        {
            // The two packages share program, subject and admin code and differ only in package
            // code, so both can be published side by side.
            eskm.publish(PROGRAM, SUBJECT, ADMIN_CODE, MST_PACKAGE, buildMstConfig());
            eskm.publish(PROGRAM, SUBJECT, ADMIN_CODE, LINEAR_PACKAGE, buildLinearConfig());
            System.out.println("eSKM data service stand-in: " + eskm.getUrl() + ", client version "
                    + ScoreConfigDataService.getReleaseVersion());

            final ScoreConfig mstConfig = ScoreConfigDataService.getScoreConfig(eskm.getUrl(), PROGRAM, SUBJECT, ADMIN_CODE,
                    MST_PACKAGE);
            System.out.println("MST configuration: " + mstConfig);
            // The session kind follows the configuration's delivery type; ScoreConfigTest checks
            // that an MST configuration yields an MSTScoreConfigSession.
            final MSTScoreConfigSession mst = ScoreConfigSessionManager.getScoreConfigSession(mstConfig);
            // The AU group ids listed here are the groups that buildMstConfig created with addAu.
            final MSTScoreSession session = mst.startSession(TEMPLATE, Arrays.asList("AUG1", "AUG2"), "CTR-1");
            session.startDeliveringTestStep(1, Collections.singletonList(new AuParam("AUG1", "AU1", 1)));
            // M1's key is B, so the response B scores 1. M2's key is C, so the response A scores
            // 0. Normal responses pass a null edit code.
            print("M1 right", session.calculateItemScore("M1", Collections.singletonList("B"), null));
            print("M2 wrong", session.calculateItemScore("M2", Collections.singletonList("A"), null));
            // An omitted item sends ScoreSession.EMPTY_RESPONSE together with the OMIT edit code
            // instead of a null one.
            print("M3 omitted", session.calculateItemScore("M3", ScoreSession.EMPTY_RESPONSE, FieldScoringEditCode.OMIT));
            print("CR1", session.calculateItemScore("CR1", Collections.singletonList("essay"), null));
            // The routing score for step 2 is asked for while step 1 is still open, before
            // finishDeliveringTestStep is called. It is computed by the routing score configured
            // under ROUTING_SCORE.
            print("routing score for step 2", session.calculateRoutingScore(2));
            // Asks for the routing values of step 2; the template declared "00" to "03" for that
            // step.
            print("possible routing scores", session.retrievePossibleRoutingScoreValues(2));
            session.finishDeliveringTestStep();
            session.startDeliveringTestStep(2, Collections.singletonList(new AuParam("AUG2", "AU2", 1)));
            print("M4 right", session.calculateItemScore("M4", Collections.singletonList("D"), null));
            // The map goes from part id to response. Its keys P1 and P2 are the part ids that
            // compositeItem sets, and C1's part keys are A and B, so both parts are right.
            final Map<String, List<String>> parts = new HashMap<String, List<String>>();
            parts.put("P1", Collections.singletonList("A"));
            parts.put("P2", Collections.singletonList("B"));
            print("C1 composite", session.calculateItemScore("C1", parts, null));
            session.finishDeliveringTestStep();
            // Test scores are taken after the last step has finished; finishDeliveringTest then
            // ends the session.
            print("MST test scores", session.calculateTestScores());
            session.finishDeliveringTest();

            final ScoreConfig linearConfig = ScoreConfigDataService.getScoreConfig(eskm.getUrl(), PROGRAM, SUBJECT,
                    ADMIN_CODE, LINEAR_PACKAGE);
            System.out.println("Linear configuration: " + linearConfig);
            final LinearScoreConfigSession linear = ScoreConfigSessionManager.getScoreConfigSession(linearConfig);
            // A linear session is opened by sub-form id only; it has no steps and no AU groups.
            final LinearScoreSession linearSession = linear.startSession(SUB_FORM, "CTR-1");
            // L1's key is C, so it is right; L2's key is D, so the same response C is wrong. LC
            // reuses the parts map because its part keys are also A and B.
            print("L1 right", linearSession.calculateItemScore("L1", Collections.singletonList("C"), null));
            print("L2 wrong", linearSession.calculateItemScore("L2", Collections.singletonList("C"), null));
            print("LC composite", linearSession.calculateItemScore("LC", parts, null));
            print("linear test scores", linearSession.calculateTestScores());
            linearSession.finishDeliveringTest();
        }
        finally
        {
            // The server is stopped on every path out of main.
            eskm.stop();
        }
    }

    /**
     * Prints whatever the result's toString gives, including lists and maps.
     */
    private static void print(final String what, final Object result)
    {
        System.out.println(what + ": " + result);
    }

    /**
     * The MST configuration: template DT1 of two steps, AU1 of AUG1 in step 1 (M1 key B, M2 key C,
     * M3 key A and the CR item CR1), AU2 of AUG2 in step 2 (M4 key D and the composite C1), the
     * routing score of step 2 over the items delivered so far and the end-of-test total.
     */
    public static ScoreConfig buildMstConfig()
    {
        // One counter serves every asset of this configuration, so no two assets of it share an
        // id.
        final AssetCounter counter = new AssetCounter();
        final MSTBuilder builder = new MSTBuilder(counter);
        builder.setId("MST-A");
        // The path asset id is taken before any score is built, because mstTestScore adds a
        // scorePath data type under builder.getPathAssetId().
        builder.setPathAssetId(counter.nextId());

        // Each mstItem call registers its item constant and its score id in the builder. addAu
        // returns the AU, so CR1 is named as a CR item of AU1 directly on it.
        addAu(builder, "AUG1", "AU1", 1, Arrays.asList(mstItem(counter, builder, mcItem(counter, "M1", "B"),
                "mcSingleSelection"), mstItem(counter, builder, mcItem(counter, "M2", "C"), "mcSingleSelection"),
                mstItem(counter, builder, mcItem(counter, "M3", "A"), "mcSingleSelection")))
                .setCrItems(Collections.singletonList("CR1"));
        // C1 is scored by compositeScore. Its part-function constant goes into the same builder
        // asset map as its item constant.
        addAu(builder, "AUG2", "AU2", 2, Arrays.asList(mstItem(counter, builder, mcItem(counter, "M4", "D"),
                "mcSingleSelection"), mstItem(counter, builder, compositeItem(counter, "C1", "A", "B"), "compositeScore",
                partFunctions(counter, builder.getAssetMap()))));

        // The second argument is the number of steps: 2 here, and 1 in oneStepMstConfig.
        final MSTDeliveryTemplateBuilder template = new MSTDeliveryTemplateBuilder(TEMPLATE, 2);
        // Only step 2 has a routing score; step 1 is reached without routing.
        template.setRoutingScoreIdPerStep(Collections.singletonMap(2, ROUTING_SCORE));
        template.setRoutingScoresPerStep(Collections.singletonMap(2, Arrays.asList("00", "01", "02", "03")));
        template.setEndOfTestScoreIds(Collections.singletonList(TOTAL_SCORE));
        builder.addDeliveryTemplateBuilder(template);

        // Both scores add up the item scores; the routing score is formatted without decimals.
        final Integer scale = constant(counter, builder.getAssetMap(), new AssetInteger(0));
        // The items are all added before the sums, so the item-to-score map that allItems hands
        // over already holds every item. Only the routing score gets the Scale input, placed ahead
        // of its TestLevelScoreNo input.
        mstSumScore(counter, builder, ROUTING_SCORE, new ReferenceAsset(ParameterName.Scale, scale));
        mstSumScore(counter, builder, TOTAL_SCORE);
        // An MST configuration lists no sub-forms in its test info.
        return new ScoreConfig(testInfo(MST_PACKAGE, Collections.<String> emptyList()), builder);
    }

    /**
     * The linear configuration: sub-form SF1 with L1 key C, L2 key D, the composite LC and the
     * total of the item scores.
     */
    public static ScoreConfig buildLinearConfig()
    {
        // This configuration has its own counter, separate from the MST one.
        final AssetCounter counter = new AssetCounter();
        // Constants and data types are collected while the items are built, and handed to the
        // sub-form only at the end.
        final Map<Integer, Asset> constants = new HashMap<Integer, Asset>();
        final List<DataTypeBuilder> dataTypes = new ArrayList<DataTypeBuilder>();
        // The end function id is taken first so that every item function and the test-level chain
        // can link to it. The end function builder itself is created later under this same id.
        final Integer end = counter.getNewFunctionId();
        final SubFormBuilder subForm = new SubFormBuilder("LIN-A", SUB_FORM);
        // Each item's score id becomes one Addend input of tlsPrimaryPlus, in item order.
        final List<ReferenceAsset> addends = new ArrayList<ReferenceAsset>();
        addends.add(new ReferenceAsset(ParameterName.Addend, linearItem(counter, subForm, constants, dataTypes, end,
                mcItem(counter, "L1", "C"), "mcSingleSelection")));
        addends.add(new ReferenceAsset(ParameterName.Addend, linearItem(counter, subForm, constants, dataTypes, end,
                mcItem(counter, "L2", "D"), "mcSingleSelection")));
        addends.add(new ReferenceAsset(ParameterName.Addend, linearItem(counter, subForm, constants, dataTypes, end,
                compositeItem(counter, "LC", "A", "B"), "compositeScore", partFunctions(counter, constants))));

        final Integer total = dataType(counter, dataTypes, DataTypeName.genTestLevelScore);
        final Integer formatted = dataType(counter, dataTypes, DataTypeName.genFormattedTestLevelScore);
        // The chain runs tlsPrimaryPlus into total, then toStringScoreReportFunction from total
        // into formatted, then the end function. The TestScoreInfo reports formatted under the
        // name "Total" and the score id TOTAL.
        subForm.setLinearTLSBuilder(new LinearTLSBuilder(chain(end,
                function(counter, "tlsPrimaryPlus", total, addends.toArray(new ReferenceAsset[0])),
                function(counter, "toStringScoreReportFunction", formatted,
                        new ReferenceAsset(ParameterName.TestLevelScoreNo, total))),
                new TestScoreInfo[] { new TestScoreInfo(formatted, "Total", TOTAL_SCORE) }));
        subForm.setConstantAssets(constants);
        subForm.setDataTypeBuilders(dataTypes);
        subForm.setEndFunctionBuilder(new FunctionBuilder(end, FunctionName.endFunction.name(), "end", null));
        subForm.setCrItems(Collections.singletonList("LCR"));
        final LinearBuilder builder = new LinearBuilder();
        builder.addSubFormBuilder(subForm);
        // The test info of a linear configuration lists its one sub-form.
        return new ScoreConfig(testInfo(LINEAR_PACKAGE, Collections.singletonList(SUB_FORM)), builder);
    }

    /**
     * A one-step MST configuration: template DT1 delivering the given items in AU1 of AUG1, then
     * the given end-of-test scores of the builder.
     */
    public static ScoreConfig oneStepMstConfig(final MSTBuilder builder, final List<MSTItemLevelScoreBuilder> items,
            final String... endOfTestScoreIds)
    {
        // The caller must have built the items with this same builder, since mstChainedItem
        // records their constants and score ids in it. The package id is overwritten here.
        builder.setId(MST_PACKAGE);
        addAu(builder, "AUG1", "AU1", 1, items);
        // A one-step template sets no routing score, so only the end-of-test ids are given.
        final MSTDeliveryTemplateBuilder template = new MSTDeliveryTemplateBuilder(TEMPLATE, 1);
        template.setEndOfTestScoreIds(Arrays.asList(endOfTestScoreIds));
        builder.addDeliveryTemplateBuilder(template);
        return new ScoreConfig(testInfo(MST_PACKAGE, Collections.<String> emptyList()), builder);
    }

    /**
     * Adds an AU of the given stage, in an AU group of its own, holding the given items.
     */
    public static MSTAuBuilder addAu(final MSTBuilder builder, final String augId, final String auId, final int stage,
            final List<MSTItemLevelScoreBuilder> items)
    {
        // The stage is passed as both the second and the third argument.
        final MSTAuBuilder au = new MSTAuBuilder(auId, stage, stage, "M");
        au.setILSBuilders(items);
        // Every call creates a new group holding just this AU.
        final MSTAuGroupBuilder group = new MSTAuGroupBuilder(augId);
        group.addAuBuilder(au);
        builder.addAuGroupBuilder(group);
        // The AU is returned so that callers can set more on it, as buildMstConfig does with
        // setCrItems.
        return au;
    }

    /**
     * Every field is built from fixed values plus the package code, so two calls for the same
     * package give equal test info. ScoreConfigTest relies on this equality after a round trip.
     * The id joins program, subject, admin code and package code with hyphens.
     */
    static FieldScoringTestInfo testInfo(final String packageCode, final List<String> subForms)
    {
        return new FieldScoringTestInfo.Builder().setId(PROGRAM + '-' + SUBJECT + '-' + ADMIN_CODE + '-' + packageCode)
                .setProgram(PROGRAM).setSubject(SUBJECT).setAdminCode(ADMIN_CODE).setPackageCode(packageCode)
                .setSubForms(subForms).setScoringVersion("1").setReleaseVersion("1").setOriginatingServer("localhost")
                .build();
    }

    /**
     * A test-level score of the MST configuration: tlsPrimaryPlus over the scores of every item
     * delivered so far, formatted by toStringScoreReportFunction with the given inputs.
     */
    static MSTTestLevelScoreBuilder mstSumScore(final AssetCounter counter, final MSTBuilder builder,
            final String scoreId, final ReferenceAsset... formatInputs)
    {
        // The two data types go into a list that belongs to this score alone, which is handed to
        // mstTestScore.
        final List<DataTypeBuilder> dataTypes = new ArrayList<DataTypeBuilder>();
        final Integer sum = dataType(counter, dataTypes, DataTypeName.genTestLevelScore);
        final Integer formatted = dataType(counter, dataTypes, DataTypeName.genFormattedTestLevelScore);
        // The sum gets no inputs directly. Its Addend inputs come from the lic rule params, one
        // for each item that the builder has recorded.
        final FunctionBuilder plus = function(counter, "tlsPrimaryPlus", sum);
        plus.setLicRuleParams(allItems(ParameterName.Addend, builder));
        // formatInputs is copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and the add below would throw. The caller's inputs come first and
        // TestLevelScoreNo comes last.
        final List<ReferenceAsset> inputs = new ArrayList<ReferenceAsset>(Arrays.asList(formatInputs));
        inputs.add(new ReferenceAsset(ParameterName.TestLevelScoreNo, sum));
        // Run order is the sum first, then the formatter that reads its result.
        return mstTestScore(builder, scoreId, formatted, dataTypes, plus,
                function(counter, "toStringScoreReportFunction", formatted, inputs.toArray(new ReferenceAsset[0])));
    }

    /**
     * Adds a test-level score to the MST configuration. Its functions are given in the order they
     * run; its data types get the score path that the sheet reads, so that each session's sheets
     * hold their own path.
     */
    public static MSTTestLevelScoreBuilder mstTestScore(final MSTBuilder builder, final String scoreId,
            final Integer formattedId, final List<DataTypeBuilder> dataTypes, final FunctionBuilder... runOrder)
    {
        // The score id is used both as the score's id and as its name, and formattedId names the
        // output to report.
        final MSTTestLevelScoreBuilder score = new MSTTestLevelScoreBuilder(scoreId, scoreId, formattedId);
        // Copied so that adding the path type does not change the caller's list.
        final List<DataTypeBuilder> types = new ArrayList<DataTypeBuilder>(dataTypes);
        // Uses the builder's path asset id, so setPathAssetId must already have been called on
        // this builder.
        types.add(new DataTypeBuilder(builder.getPathAssetId(), DataTypeName.scorePath));
        score.setDataTypeBuilders(types);
        // An empty runOrder would make runOrder[0] below throw ArrayIndexOutOfBoundsException, so
        // at least one function is required.
        score.setFunctionBuilders(chain(builder.getEndFunctionAssetId(), runOrder));
        score.setStartFunctionId(runOrder[0].getAssetId());
        score.setLicScoreFunctionAssets();
        builder.addScoreBasedTesLevelScoreBuilder(scoreId, score);
        return score;
    }

    /**
     * One input of the given name for each delivered item: the item's score.
     */
    public static LicRuleParam[] allItems(final ParameterName name, final MSTBuilder builder)
    {
        // A single parameter stands for every item: it carries the AllItems rule code and the
        // builder's item-to-score map, which mstChainedItem fills.
        return new LicRuleParam[] { new LicRuleParam(name, new ScoringRuleId(DefaultLicCode.AllItems.code()),
                builder.getItemILSAssetIdMap()) };
    }

    /**
     * An item of an MST AU, scored by the named function from its response, its scoring item and
     * the given inputs.
     */
    public static MSTItemLevelScoreBuilder mstItem(final AssetCounter counter, final MSTBuilder builder,
            final IRBScoringItem item, final String function, final ReferenceAsset... inputs)
    {
        // No wrapped function and a run order of one. The sheet is therefore one function that
        // takes ItemResponse, ItemInfo and the given inputs, writes the score and then goes to the
        // end function.
        return mstChainedItem(counter, builder, item, null, new String[] { function }, inputs);
    }

    /**
     * An item of an MST AU whose sheet runs the named functions in turn, each on its response and
     * scoring item and writing its score; the first one also gets the given inputs. A wrapped
     * function, if named, is built first, ends the sheet when it runs and is the first one's
     * Function input.
     */
    public static MSTItemLevelScoreBuilder mstChainedItem(final AssetCounter counter, final MSTBuilder builder,
            final IRBScoringItem item, final String wrapped, final String[] runOrder, final ReferenceAsset... inputs)
    {
        // Response and score take plain ids from the counter. Unlike linearItem, no data type
        // builders are added for them here.
        final Integer itemId = constant(counter, builder.getAssetMap(), item);
        final Integer response = counter.nextId();
        final Integer score = counter.nextId();
        final MSTItemLevelScoreBuilder sheet = new MSTItemLevelScoreBuilder(itemId, response, score);
        final List<FunctionBuilder> buildOrder = new ArrayList<FunctionBuilder>();
        // A mutable copy, because the Function input may be appended to it.
        final List<ReferenceAsset> firstInputs = new ArrayList<ReferenceAsset>(Arrays.asList(inputs));
        if (wrapped != null)
        {
            // The wrapped function writes the same score as the others and is chained alone to the
            // end function, so the sheet ends once it runs.
            final FunctionBuilder inner = itemFunction(counter, wrapped, itemId, response, score);
            buildOrder.addAll(chain(builder.getEndFunctionAssetId(), inner));
            // The first function of the run order receives the wrapped function's asset id as its
            // Function input.
            firstInputs.add(new ReferenceAsset(ParameterName.Function, inner.getAssetId()));
        }
        final FunctionBuilder[] functions = new FunctionBuilder[runOrder.length];
        for (int i = 0; i < functions.length; i++)
        {
            // Only index 0 receives the extra inputs; the later functions see just the response
            // and the item.
            functions[i] = itemFunction(counter, runOrder[i], itemId, response, score,
                    i == 0 ? firstInputs.toArray(new ReferenceAsset[0]) : new ReferenceAsset[0]);
        }
        // The build order lists the wrapped function first, then the run order reversed as chain
        // returns it. With wrapped W and run order [a, b] the list is W, b, a, and the sheet
        // starts at a.
        buildOrder.addAll(chain(builder.getEndFunctionAssetId(), functions));
        sheet.setFunctionBuilders(buildOrder);
        sheet.setStartFunctionId(functions[0].getAssetId());
        // Records item to score so that allItems includes this item in every sum built afterwards.
        builder.putItemILSAssetId(itemId, score);
        return sheet;
    }

    /**
     * An item of a linear sub-form, scored like {@link #mstItem}.
     * @return the asset id of the item's score
     */
    public static Integer linearItem(final AssetCounter counter, final SubFormBuilder subForm,
            final Map<Integer, Asset> constants, final List<DataTypeBuilder> dataTypes, final Integer endFunctionId,
            final IRBScoringItem item, final String function, final ReferenceAsset... inputs)
    {
        // Unlike mstItem, the response and score are registered as data types in the caller's
        // list. The response type depends on whether the item is composite.
        final Integer itemId = constant(counter, constants, item);
        final Integer response = dataType(counter, dataTypes, item instanceof CompositeIRBScoringItem
                ? DataTypeName.compositeGenItemResponse : DataTypeName.genItemResponse);
        final Integer score = dataType(counter, dataTypes, DataTypeName.genItemLevelScore);
        final FunctionBuilder scoring = itemFunction(counter, function, itemId, response, score, inputs);
        // chain's returned list is not needed here; the call only sets the function's next id to
        // the end function. The function itself goes to the LinearILSBuilder.
        chain(endFunctionId, scoring);
        subForm.addILSBuilder(new LinearILSBuilder(item.getAccNum(), itemId, scoring, response, score));
        // The score id is returned for the caller to use as an Addend input of the test-level sum.
        return score;
    }

    private static FunctionBuilder itemFunction(final AssetCounter counter, final String function, final Integer itemId,
            final Integer response, final Integer score, final ReferenceAsset... inputs)
    {
        // The input order is always ItemResponse, then ItemInfo, then any extra inputs, and the
        // output is the item's score.
        final List<ReferenceAsset> all = new ArrayList<ReferenceAsset>();
        all.add(new ReferenceAsset(ParameterName.ItemResponse, response));
        all.add(new ReferenceAsset(ParameterName.ItemInfo, itemId));
        all.addAll(Arrays.asList(inputs));
        return function(counter, function, score, all.toArray(new ReferenceAsset[0]));
    }

    /**
     * A function of a sheet; its next function is set by {@link #chain}.
     */
    public static FunctionBuilder function(final AssetCounter counter, final String name, final Integer outputId,
            final ReferenceAsset... inputs)
    {
        // Each call takes a new function id, uses the name as both name and label, and leaves the
        // next function unset until chain sets it.
        return new FunctionBuilder(counter.getNewFunctionId(), name, name, inputs, outputId, null);
    }

    /**
     * Links functions in the order they run, the last one to the end function.
     * @return the functions in the order they are built: the last to run first
     */
    public static List<FunctionBuilder> chain(final Integer endFunctionId, final FunctionBuilder... runOrder)
    {
        // Walks from the last function to the first, so each one can point at the function after
        // it. For run order [a, b] with end E: b's next is E, a's next is b, and the result is [b,
        // a]. An empty run order returns an empty list, and the functions passed in are changed in
        // place.
        final List<FunctionBuilder> buildOrder = new ArrayList<FunctionBuilder>();
        Integer next = endFunctionId;
        for (int i = runOrder.length - 1; i >= 0; i--)
        {
            runOrder[i].setNextFunctionId(next);
            next = runOrder[i].getAssetId();
            buildOrder.add(runOrder[i]);
        }
        return buildOrder;
    }

    /**
     * Adds a constant asset under a new id.
     * @return its id
     */
    public static Integer constant(final AssetCounter counter, final Map<Integer, Asset> assets, final Asset asset)
    {
        // The key is written into the asset itself before the asset is stored under it. Passing
        // the same asset twice would give it a new key and leave it in the map under both keys.
        asset.setAssetKey(counter.nextId());
        assets.put(asset.getAssetKey(), asset);
        return asset.getAssetKey();
    }

    /**
     * Adds a data type that each sheet builds for itself under a new id.
     * @return its id
     */
    public static Integer dataType(final AssetCounter counter, final List<DataTypeBuilder> dataTypes,
            final DataTypeName name)
    {
        // The id comes from the same counter as the constants, so data types and constants of one
        // configuration never collide.
        final Integer id = counter.nextId();
        dataTypes.add(new DataTypeBuilder(id, name));
        return id;
    }

    /**
     * A multiple-choice item of four choices: 1 for the key, 0 otherwise.
     */
    public static IRBScoringItem mcItem(final AssetCounter counter, final String accNum, final String key)
    {
        // A single key set worth 1 for the given key.
        return scoringItem(new IRBScoringItem(), accNum,
                scoringKey(counter, new KeySet(BigDecimal.ONE, key)));
    }

    /**
     * A scoring key with the given key sets, 0 for a wrong, omitted or not seen response and the
     * analysis weights 0 and 1.
     */
    public static IRBScoringKey scoringKey(final AssetCounter counter, final ScoringItemKeySet... keySets)
    {
        final IRBScoringKey key = new IRBScoringKey();
        // The key's item id is drawn from the counter like every other id, and every key has four
        // choices.
        key.setItemId(counter.nextId());
        key.setNumberOfChoices(4);
        key.setKeySets(keySets);
        key.setAnalysisWeights(new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ONE });
        return key;
    }

    /**
     * Sets the accession number and key of a scoring item.
     */
    public static <T extends IRBScoringItem> T scoringItem(final T item, final String accNum,
            final IRBScoringKey key)
    {
        // Returns the same instance with its own type, so a part or composite item can be filled
        // and still used as that subclass.
        item.setAccNum(accNum);
        item.setScoringKey(key);
        return item;
    }

    /**
     * A composite item of two multiple-choice parts, P1 and P2, each worth its part score.
     */
    public static CompositeIRBScoringItem compositeItem(final AssetCounter counter, final String accNum,
            final String key1, final String key2)
    {
        // The composite's own key has no key sets; its score comes from its parts.
        final CompositeIRBScoringItem item = scoringItem(new CompositeIRBScoringItem(), accNum,
                scoringKey(counter));
        // P1 and P2 are the map keys that a composite response must use, as the parts map in main
        // does.
        item.getScoringParts().put("P1", part(counter, accNum, "P1", key1));
        item.getScoringParts().put("P2", part(counter, accNum, "P2", key2));
        return item;
    }

    private static IRBScoringPart part(final AssetCounter counter, final String accNum, final String partId,
            final String key)
    {
        // The part's accession number is the item's followed by a dot and the part id, for example
        // "C1.P1".
        final IRBScoringPart part = scoringItem(new IRBScoringPart(), accNum + '.' + partId,
                scoringKey(counter, new KeySet(BigDecimal.ONE, key)));
        part.setPartID(partId);
        part.setPartMultiplier(BigDecimal.ONE);
        return part;
    }

    /**
     * The compositeScore input that scores every part of the default response type with
     * mcSingleSelection.
     */
    public static ReferenceAsset partFunctions(final AssetCounter counter, final Map<Integer, Asset> assets)
    {
        // The constant is stored in the given map, which must belong to the configuration that
        // holds the item: builder.getAssetMap() for MST, the sub-form's constants for linear.
        return new ReferenceAsset(ParameterName.ResponseTypeScoreFunctionDetails, constant(counter, assets,
                new AssetStringNameValueMap(Collections.singletonMap("0_0", "mcSingleSelection"))));
    }
}
