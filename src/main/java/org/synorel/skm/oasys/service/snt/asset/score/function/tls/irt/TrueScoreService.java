/*
 * Contract for summing the items' true score and slope at one theta.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.io.Serializable;

public interface TrueScoreService extends Serializable {

	TrueScoreResult score(TrueScoreParam param);

}
