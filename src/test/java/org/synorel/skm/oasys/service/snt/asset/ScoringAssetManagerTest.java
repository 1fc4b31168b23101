/*
 * Checks that every asset name registered by the data-type and function asset services resolves
 * through ScoringAssetManager to an instance of exactly the registered class, and that an
 * unregistered name throws IllegalStateException.
 */
package org.synorel.skm.oasys.service.snt.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ScoringAssetManagerTest {

	@Test
	void everyRegisteredNameGivesItsAsset() {
		for (ScoringAssetService service : new ScoringAssetService[] { new DataTypeScoringAssetService(),
				new FunctionScoringAssetService() }) {
			for (Map.Entry<String, Class<? extends Asset>> entry : service.getAssetClasses().entrySet()) {
				assertEquals(entry.getValue(), ScoringAssetManager.getAsset(entry.getKey()).getClass(), entry.getKey());
			}
		}
		assertThrows(IllegalStateException.class, () -> ScoringAssetManager.getAsset("noSuchAsset"));
	}
}
