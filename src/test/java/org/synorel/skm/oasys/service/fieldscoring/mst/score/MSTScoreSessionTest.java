/*
 * Each test starts from a fresh session of the example MST configuration with AU1 loaded as step
 * 1. The tests check which AUs a step accepts, how items of the current step and a composite are
 * scored, the routing score, and the end-of-test total across a Java serialization of the session.
 * Step 1 scores survive serialization, but the restored session needs refreshScoreConfig with a
 * configuration of its own kind before it scores again.
 */
package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.synorel.skm.oasys.example.FieldScoringExample;
import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigDataService;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager;
import org.synorel.skm.oasys.service.fieldscoring.ScoreSession;
import org.synorel.skm.oasys.service.module.code.EditCodeType;

/**
 * J4 to J8 on the example's MST configuration: step 1 is AU1 of AUG1 (M1 key B, M2 key C, M3 key
 * A, CR item CR1), step 2 is AU2 of AUG2 (M4 key D, composite C1 with parts P1 key A and P2 key B).
 */
class MSTScoreSessionTest {

	/**
	 * Recreated for each test from the serialized example payload; the restored-session test
	 * reattaches this same object.
	 */
	private ScoreConfig scoreConfig;

	/**
	 * Left by startStepOne with AU1 of AUG1 loaded, so every test begins inside step 1.
	 */
	private MSTScoreSession session;

	@BeforeEach
	void startStepOne() {
		scoreConfig = ScoreConfigDataService
				.createScoreConfig(FieldScoringSerialization.serialize(FieldScoringExample.buildMstConfig()));
		MSTScoreConfigSession configSession = ScoreConfigSessionManager.getScoreConfigSession(scoreConfig);
		session = configSession.startSession(FieldScoringExample.TEMPLATE, Arrays.asList("AUG1", "AUG2"), "CTR");
		session.startDeliveringTestStep(1, aus("AUG1", "AU1"));
	}

	/**
	 * Wraps one AU at position 1 in the list form that startDeliveringTestStep takes.
	 */
	private static List<AuParam> aus(String augId, String auId) {
		return Collections.singletonList(new AuParam(augId, auId, 1));
	}

	/**
	 * Scores are compared with compareTo, so 1 and 1.00 count as equal despite their different
	 * scale; the item score's toString is the failure message.
	 */
	private static void assertScore(int editCode, int score, FieldItemScore itemScore) {
		assertEquals(editCode, itemScore.getEditCode());
		assertEquals(0, BigDecimal.valueOf(score).compareTo(itemScore.getScore()), itemScore.toString());
	}

	/**
	 * Reads the arguments as part name, answer pairs, each answer in a one-element list; an odd
	 * count fails on the missing last answer.
	 */
	private static Map<String, List<String>> parts(String... partAnswers) {
		Map<String, List<String>> parts = new HashMap<String, List<String>>();
		for (int i = 0; i < partAnswers.length; i += 2) {
			parts.put(partAnswers[i], Collections.singletonList(partAnswers[i + 1]));
		}
		return parts;
	}

	@Test
	void refusesUnknownAndTwiceLoadedAus() {
		// Unknown AU groups and unknown AUs are refused, and the session stays in step 1, so it
		// can still be finished.
		assertThrows(FieldScoringException.class, () -> session.startDeliveringTestStep(1, aus("AUG9", "AU1")));
		assertThrows(FieldScoringException.class, () -> session.startDeliveringTestStep(1, aus("AUG1", "AU9")));
		session.finishDeliveringTestStep();
		// AU1 was already loaded in step 1, so loading it again for step 2 is refused.
		assertThrows(FieldScoringException.class, () -> session.startDeliveringTestStep(2, aus("AUG1", "AU1")));
		// A list rejected for its unknown AU can be sent again corrected.
		assertThrows(FieldScoringException.class, () -> session.startDeliveringTestStep(2,
				Arrays.asList(new AuParam("AUG2", "AU2", 1), new AuParam("AUG2", "AU9", 2))));
		session.startDeliveringTestStep(2, aus("AUG2", "AU2"));
	}

	@Test
	void scoresItemResponsesOfTheCurrentStep() {
		// The test expects edit code 1 and score 1 for the keyed answer, 0 for another answer, and
		// 2 or 3 for an empty response delivered as omitted or as not seen.
		assertScore(1, 1, session.calculateItemScore("M1", Collections.singletonList("B"), null));
		assertScore(0, 0, session.calculateItemScore("M2", Collections.singletonList("A"), null));
		assertScore(2, 0, session.calculateItemScore("M3", ScoreSession.EMPTY_RESPONSE, FieldScoringEditCode.OMIT));
		assertScore(3, 0, session.calculateItemScore("M3", ScoreSession.EMPTY_RESPONSE, FieldScoringEditCode.NOT_SEEN));
		// Items without a sheet: the delivery edit code, a CR item, an unknown item.
		assertScore(EditCodeType.InvalidItem.value(), 0,
				session.calculateItemScore("X9", ScoreSession.EMPTY_RESPONSE, FieldScoringEditCode.INVALID_ITEM));
		assertScore(EditCodeType.CanNotScore.value(), 0,
				session.calculateItemScore("CR1", Collections.singletonList("text"), null));
		// An unknown item answered without a delivery code still gets InvalidItem from the session
		// itself.
		assertScore(EditCodeType.InvalidItem.value(), 0,
				session.calculateItemScore("X9", Collections.singletonList("A"), null));
		// An empty item id is not treated as an unknown item but refused outright.
		assertThrows(FieldScoringException.class,
				() -> session.calculateItemScore("", Collections.singletonList("A"), null));
	}

	@Test
	void scoresACompositeItemFromTheGivenPartsOnly() {
		session.finishDeliveringTestStep();
		session.startDeliveringTestStep(2, aus("AUG2", "AU2"));
		assertScore(1, 2, session.calculateItemScore("C1", parts("P1", "A", "P2", "B"), null));
		// Only the parts in the map are scored: with P2 left out just P1's point counts, while the
		// edit code stays 1.
		assertScore(1, 1, session.calculateItemScore("C1", parts("P1", "A"), null));
		// An empty composite response, with no delivery code given, is expected as edit code 2.
		assertScore(2, 0, session.calculateItemScore("C1", ScoreSession.EMPTY_COMPOSITE_RESPONSE, null));
		// An unknown part is refused, and the session keeps scoring: the next call still gives
		// P2's point.
		assertThrows(FieldScoringException.class, () -> session.calculateItemScore("C1", parts("P9", "A"), null));
		assertScore(1, 1, session.calculateItemScore("C1", parts("P2", "B"), null));
	}

	@Test
	void routesOnTheItemsDeliveredSoFar() {
		session.calculateItemScore("M1", Collections.singletonList("B"), null);
		session.calculateItemScore("M2", Collections.singletonList("C"), null);
		// M1 and M2 are both answered with their keys, and the routing score for step 2 comes back
		// as a two-digit string.
		assertEquals("02", session.calculateRoutingScore(2));
		assertEquals(Arrays.asList("00", "01", "02", "03"), session.retrievePossibleRoutingScoreValues(2));
		// The template has only two steps, so routing to step 3 is refused.
		assertThrows(FieldScoringException.class, () -> session.calculateRoutingScore(3));
	}

	@Test
	void computesEndOfTestScoresAndGoesOnAfterARestoredSessionIsReattached() throws Exception {
		session.calculateItemScore("M1", Collections.singletonList("B"), null);
		session.finishDeliveringTestStep();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(session);
		}
		MSTScoreSession restored;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			restored = (MSTScoreSession) in.readObject();
		}
		// A restored session has no configuration until refreshScoreConfig, so its totals are
		// refused, and a linear configuration is refused for an MST session.
		assertThrows(FieldScoringException.class, () -> restored.calculateTestScores());
		assertThrows(FieldScoringException.class,
				() -> restored.refreshScoreConfig(FieldScoringExample.buildLinearConfig()));
		restored.refreshScoreConfig(scoreConfig);

		// Step 1 was finished before serialization, so the restored session goes on with step 2.
		restored.startDeliveringTestStep(2, aus("AUG2", "AU2"));
		restored.calculateItemScore("M4", Collections.singletonList("D"), null);
		restored.calculateItemScore("C1", parts("P1", "A", "P2", "B"), null);
		restored.finishDeliveringTestStep();
		// M1 1 kept from before the restore, M4 1 and C1 2 make the total 4.00.
		assertEquals("4.00", restored.calculateTestScores().get(0).getScoreValue());
		restored.finishDeliveringTest();
		assertThrows(FieldScoringException.class, () -> restored.calculateTestScores());
	}
}
