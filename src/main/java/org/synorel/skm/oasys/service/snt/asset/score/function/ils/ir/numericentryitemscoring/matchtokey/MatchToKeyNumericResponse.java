/*
 * Scores a plain numeric answer against the members of the item's key sets. score compares the
 * answer to every member in set order. With the equivalent flag set, both are trimmed and compared
 * as BigDecimal values; otherwise the raw strings must be equal. The first matching member sets
 * the Right edit code and its set's weight and returns; if none matches, the wrong weight is
 * assigned through NumericEntryItemScoringUtils.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.matchtokey;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryItemScoringUtils;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryScoreType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deal with the scoring for Key=Numeric, Response=Numeric.
 */
public class MatchToKeyNumericResponse implements Serializable, NumericEntryScoreType {

    private static final long serialVersionUID = -3904859800779140486L;

    private static Logger logger = LoggerFactory.getLogger(MatchToKeyNumericResponse.class);

    @Override
    public void score(char[] answer, IRBScoringItem item, ItemLevelScore score) {
        IRBScoringKey scoringKey = item.getScoringKey();
        String strResponse = new String(answer);
        ScoringItemKeySet[] keySets = scoringKey.getKeySets();
        for (ScoringItemKeySet sik : keySets) {
            KeySet set = (KeySet) sik;
            for (String key : set.getMembers()) {
                try {
                    boolean iskey = false;
                    // If the answer is equivalent, then we want to determine if the big decimals match
                    if (scoringKey.getEquivalentFlag()) {
                        // Parsed again for every member, so an unparsable response throws here
                        // once per member and each failure goes through the catch below.
                        BigDecimal bigResponse = new BigDecimal(strResponse.trim());
                        BigDecimal bigKey = new BigDecimal(key.trim());
                        // compareTo ignores scale, so "1.50" matches key "1.5".
                        iskey = (bigResponse.compareTo(bigKey) == 0);
                        // otherwise, we want to determine if the response is "exactly" the same as the key
                    } else {
                        // No trimming or parsing happens here: " 1.5" and "1.50" do not match key
                        // "1.5".
                        iskey = strResponse.equals(key);
                    }
                    if (iskey) {
                        score.setEditCode(EditCodeType.Right.value());
                        score.setScore(sik.getKeySetWeight());
                        return;
                    }
                } catch (Exception e) {
                    logger.debug("Invalid candidate response '" + new String(answer)
                            + "', or invalid member key value.Assigning Wrong score.|Item accnum:"
                            + item.getAccNum() + "|Item id:" + item.getItemId() + ".|Exception: "
                            + e);
                    // Writes the wrong weight but keeps scanning, so a later member can still
                    // score the item right.
                    NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
                }
            }
        }
        NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
    }
}
