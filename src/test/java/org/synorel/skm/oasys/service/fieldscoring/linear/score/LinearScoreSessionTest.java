/*
 * Drives one linear sub-form session of the example configuration through item scoring and a
 * total, then Java serialization of the session, reattachment with refreshScoreConfig and more
 * scoring. A restored session scores only after it is given a configuration of its own kind again,
 * and it refuses totals once delivery is finished.
 */
package org.synorel.skm.oasys.service.fieldscoring.linear.score;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.synorel.skm.oasys.example.FieldScoringExample;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigDataService;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager;
import org.synorel.skm.oasys.service.fieldscoring.ScoreSession;

/**
 * J9 on the example's linear configuration: sub-form SF1 with L1 key C, L2 key D and the composite
 * LC (parts P1 key A, P2 key B), and their total.
 */
class LinearScoreSessionTest {

	@Test
	void scoresASubFormAndGoesOnAfterARestoredSessionIsReattached() throws Exception {
		// The session works from the serialized payload recreated by ScoreConfigDataService, not
		// from the built example objects.
		ScoreConfig scoreConfig = ScoreConfigDataService
				.createScoreConfig(FieldScoringSerialization.serialize(FieldScoringExample.buildLinearConfig()));
		LinearScoreConfigSession configSession = ScoreConfigSessionManager.getScoreConfigSession(scoreConfig);
		assertThrows(FieldScoringException.class, () -> configSession.startSession("SF9", "CTR"));
		LinearScoreSession session = configSession.startSession(FieldScoringExample.SUB_FORM, "CTR");

		// The test expects edit code 1 for the keyed answer, 0 for another answer, and 2 for an
		// empty response delivered as omitted.
		assertEquals(1, session.calculateItemScore("L1", Collections.singletonList("C"), null).getEditCode());
		assertEquals(0, session.calculateItemScore("L2", Collections.singletonList("C"), null).getEditCode());
		assertEquals(2, session.calculateItemScore("L2", ScoreSession.EMPTY_RESPONSE, FieldScoringEditCode.OMIT)
				.getEditCode());
		Map<String, List<String>> parts = new HashMap<String, List<String>>();
		parts.put("P1", Collections.singletonList("A"));
		parts.put("P2", Collections.singletonList("B"));
		assertEquals("2", session.calculateItemScore("LC", parts, null).getScore().toPlainString());
		// Parts missing from the map are not scored, so with only P1 left the composite drops from
		// 2 to 1.
		parts.remove("P2");
		assertEquals("1", session.calculateItemScore("LC", parts, null).getScore().toPlainString());
		// A rescored item replaces its earlier score: L1 1, L2 0 after the omit and LC 1 after its
		// rescoring give 2.00, not the sum of every call.
		assertEquals("2.00", session.calculateTestScores().get(0).getScoreValue());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(session);
		}
		LinearScoreSession restored;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			restored = (LinearScoreSession) in.readObject();
		}
		// A linear session refuses an MST configuration when it is reattached.
		assertThrows(FieldScoringException.class,
				() -> restored.refreshScoreConfig(FieldScoringExample.buildMstConfig()));
		restored.refreshScoreConfig(scoreConfig);
		// Scores made before serialization are kept: L2 now right with D brings the total to 3.00
		// (L1 1, L2 1, LC 1).
		assertEquals(1, restored.calculateItemScore("L2", Collections.singletonList("D"), null).getEditCode());
		assertEquals("3.00", restored.calculateTestScores().get(0).getScoreValue());
		restored.finishDeliveringTest();
		assertThrows(FieldScoringException.class, () -> restored.calculateTestScores());
	}
}
