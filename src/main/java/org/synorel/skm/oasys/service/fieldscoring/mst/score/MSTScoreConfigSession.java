package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.util.List;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSession;

/**
 * MST score config session for the MST field scoring engine. Used to start MST score sessions.
 *
 */
public interface MSTScoreConfigSession extends ScoreConfigSession {

    /**
     * Start scoring session for MST.
     *
     * @param deliveryTemplateId the delivery template ID for this scoring session
     * @param auGroupIds         the AUG IDs for this scoring session
     * @param ctrID              the CTR ID for this scoring session
     * @return MST score session instance
     * @throws FieldScoringException if construct session fails for any reason
     */
    MSTScoreSession startSession(String deliveryTemplateId, List<String> auGroupIds, String ctrID)
            throws FieldScoringException;

}
