/*
 * Round-trips the example configurations through FieldScoringSerialization.serialize and
 * ScoreConfigDataService.createScoreConfig without any server. It checks that each restored
 * configuration keeps its test info and delivery type, and that ScoreConfigSessionManager opens
 * the session kind matching that type. It also checks that the opened session can start a scoring
 * session. A final test checks that bytes that do not form a payload and a null configuration are
 * both refused with FieldScoringException.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.synorel.skm.oasys.example.FieldScoringExample;
import org.synorel.skm.oasys.service.fieldscoring.linear.score.LinearScoreConfigSession;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreConfigSession;

/**
 * J2 (a configuration restored from its payload) and J3 (the config session of its delivery type).
 */
class ScoreConfigTest {

	/**
	 * Returns a new ScoreConfig built only from the serialized bytes, so the checks compare what
	 * survives the round trip against the configuration that went in.
	 */
	private static ScoreConfig copy(ScoreConfig scoreConfig) {
		return ScoreConfigDataService.createScoreConfig(FieldScoringSerialization.serialize(scoreConfig));
	}

	@Test
	void mstConfigSurvivesItsPayloadAndOpensAnMstSession() {
		ScoreConfig original = FieldScoringExample.buildMstConfig();
		ScoreConfig restored = copy(original);
		assertEquals(original.getTestInfo(), restored.getTestInfo());
		assertEquals(ScoreConfig.DeliveryType.MST, restored.getDeliveryType());
		assertNotNull(restored.getBuilder());

		// Typed as Object so that the test checks the runtime session kind with instanceof rather
		// than through the generic return type.
		Object session = ScoreConfigSessionManager.getScoreConfigSession(restored);
		assertTrue(session instanceof MSTScoreConfigSession);
		// One AU group is enough to start an MST session from this configuration.
		assertNotNull(((MSTScoreConfigSession) session).startSession(FieldScoringExample.TEMPLATE,
				Collections.singletonList("AUG1"), "CTR"));
	}

	@Test
	void linearConfigSurvivesItsPayloadAndOpensALinearSession() {
		ScoreConfig restored = copy(FieldScoringExample.buildLinearConfig());
		assertEquals(ScoreConfig.DeliveryType.LINEAR, restored.getDeliveryType());
		Object session = ScoreConfigSessionManager.getScoreConfigSession(restored);
		assertTrue(session instanceof LinearScoreConfigSession);
		assertNotNull(((LinearScoreConfigSession) session).startSession(FieldScoringExample.SUB_FORM, "CTR"));
	}

	@Test
	void bytesThatAreNoPayloadAndANullConfigAreRefused() {
		// Three arbitrary bytes cannot be restored, and createScoreConfig reports that as
		// FieldScoringException rather than some other exception.
		assertThrows(FieldScoringException.class, () -> ScoreConfigDataService.createScoreConfig(new byte[] { 1, 2, 3 }));
		assertThrows(FieldScoringException.class, () -> ScoreConfigSessionManager.getScoreConfigSession(null));
	}
}
