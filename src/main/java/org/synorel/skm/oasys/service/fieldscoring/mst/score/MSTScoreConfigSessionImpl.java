/*
 * Checks that a score configuration is for MST delivery and keeps it. Each call to startSession
 * then builds a new MSTScoreSessionImpl from that same configuration. Session failures reach the
 * caller only as FieldScoringException: one already of that type is logged and rethrown unchanged,
 * and any other exception is logged and wrapped with the template and CTR IDs in its message.
 */
package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.io.Serializable;
import java.util.List;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringLogging;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringTestInfo;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MST implementation of score config session for all phases of MST field scoring engine.
 */
public class MSTScoreConfigSessionImpl implements Serializable, MSTScoreConfigSession {

    private static final long serialVersionUID = 618588943264721393L;
    private static final Logger logger = LoggerFactory.getLogger(MSTScoreConfigSessionImpl.class);

    /**
     * Shared by every session started here; each session reads its test info and builder from it
     * when it is constructed.
     */
    private final ScoreConfig _scoreConfig;

    /**
     * Constructor.
     *
     * @param scoreConfig the MST score config
     * @throws FieldScoringException if score config is null or not of MST delivery type
     */
    public MSTScoreConfigSessionImpl(ScoreConfig scoreConfig) throws FieldScoringException {
        if (scoreConfig == null) {
            throw new FieldScoringException("ScoreConfig cannot be null");
        }
        // Rejects any other delivery type, so sessions started here only ever receive MST
        // configurations.
        if (scoreConfig.getDeliveryType() != ScoreConfig.DeliveryType.MST) {
            throw new FieldScoringException(
                    "ScoreConfig must be MST delivery type: " + scoreConfig.getDeliveryType());
        }
        this._scoreConfig = scoreConfig;
        logger.info(FieldScoringLogging.MST_API2_SCORE_CONFIG_SESSION, this._scoreConfig);
    }

    @Override
    public FieldScoringTestInfo getTestInfo() {
        return _scoreConfig.getTestInfo();
    }

    @Override
    public MSTScoreSession startSession(String deliveryTemplateId, List<String> auGroupIds, String ctrID)
            throws FieldScoringException {
        try {
            return new MSTScoreSessionImpl(deliveryTemplateId, auGroupIds, this._scoreConfig, ctrID);
        } catch (FieldScoringException e) {
            logger.error("Failed to start MST session for deliveryTemplateId [" + deliveryTemplateId + "]|" + ctrID, e);
            throw e;
        } catch (Exception e) {
            logger.error("Failed to start MST session for deliveryTemplateId [" + deliveryTemplateId + "]|" + ctrID, e);
            throw new FieldScoringException("Failed to start MST score session for deliveryTemplateId: "
                    + deliveryTemplateId + " and CTR ID: " + ctrID + "; error: " + e, e);
        }
    }

}
