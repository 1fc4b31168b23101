/*
 * Publishes the example MST configuration on one ScoreConfigDataServer on a free port before all
 * tests, and stops it after them, so both tests share the same server. One test fetches the
 * configuration over the server's URL and checks its package code and delivery type. The other
 * checks that a blank subject and an unknown package both raise FieldScoringException, and that
 * the second one's message names the requested program, subject, admin code and package.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.synorel.eskm.dataservice.ScoreConfigDataServer;
import org.synorel.skm.oasys.example.FieldScoringExample;

import static org.synorel.skm.oasys.example.FieldScoringExample.ADMIN_CODE;
import static org.synorel.skm.oasys.example.FieldScoringExample.MST_PACKAGE;
import static org.synorel.skm.oasys.example.FieldScoringExample.PROGRAM;
import static org.synorel.skm.oasys.example.FieldScoringExample.SUBJECT;

/**
 * J1: a score configuration loaded from the eSKM data service (its stand-in on localhost).
 */
class ScoreConfigDataServiceTest {

	private static ScoreConfigDataServer eskm;

	@BeforeAll
	static void publish() throws Exception {
		eskm = new ScoreConfigDataServer(0);
		eskm.publish(PROGRAM, SUBJECT, ADMIN_CODE, MST_PACKAGE, FieldScoringExample.buildMstConfig());
	}

	@AfterAll
	static void stop() {
		eskm.stop();
	}

	@Test
	void loadsThePublishedConfiguration() {
		ScoreConfig scoreConfig = ScoreConfigDataService.getScoreConfig(eskm.getUrl(), PROGRAM, SUBJECT, ADMIN_CODE,
				MST_PACKAGE);
		assertEquals(MST_PACKAGE, scoreConfig.getTestInfo().getPackageCode());
		assertEquals(ScoreConfig.DeliveryType.MST, scoreConfig.getDeliveryType());
	}

	@Test
	void refusesAnEmptyCodeAndReportsTheServicesError() {
		assertThrows(FieldScoringException.class,
				() -> ScoreConfigDataService.getScoreConfig(eskm.getUrl(), PROGRAM, " ", ADMIN_CODE, MST_PACKAGE));
		FieldScoringException e = assertThrows(FieldScoringException.class,
				() -> ScoreConfigDataService.getScoreConfig(eskm.getUrl(), PROGRAM, SUBJECT, ADMIN_CODE, "NOPE"));
		// The message is passed as the assertion's own message, so a failure shows the text that
		// was actually received.
		assertTrue(e.getMessage().contains("No score configuration for DEMO/MATH/2026FT/NOPE"), e.getMessage());
	}
}
