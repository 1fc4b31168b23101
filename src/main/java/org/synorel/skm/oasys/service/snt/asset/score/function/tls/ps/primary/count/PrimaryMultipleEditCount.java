/*
 * Counts how many LicName item scores carry any one of several edit codes and writes that count to
 * the output count. refreshInput collects the items and every EditCode value, and process matches
 * each item against the whole code list.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.count;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSCountScoring;

public class PrimaryMultipleEditCount extends PSCountScoring {
    private static final long serialVersionUID = 6213177296723408446L;

    /**
     * Every EditCode parameter adds one code, in parameter order, and duplicates are kept.
     */
    private int[] editCodes = null;
    private ItemLevelScore[] ilScores = null;

    @Override
    public void refreshInput() {
        List<ItemLevelScore> ilsList = new ArrayList<ItemLevelScore>();
        List<Integer> editCodeList = new ArrayList<Integer>();

        if (inputParameters != null) {
            for (int i = 0; i < inputParameters.length; i++) {
                if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
                    ilsList.add((ItemLevelScore) inputParameters[i].getAsset());
                } else if (inputParameters[i].equalsParameter(ParameterName.EditCode)) {
                    editCodeList.add(((AssetInteger) inputParameters[i].getAsset()).getCount());
                }

            }
        }
        ilScores = ilsList.toArray(new ItemLevelScore[0]);

        // The codes are unboxed into an int array. With no EditCode parameter the array is empty,
        // so no item matches and the count is 0.
        editCodes = new int[editCodeList.size()];
        for (int i = 0; i < editCodeList.size(); i++) {
            editCodes[i] = editCodeList.get(i);
        }
    }

    @Override
    public void process() {
        int editCount = 0;

        // No exception is caught here, so a null item passes its exception to the caller instead
        // of yielding a partial count.
        for (ItemLevelScore ils : ilScores) {
            // The break makes each item count at most once, even if its code appears several times
            // in editCodes. Example: codes 2, 2, 5 and items with codes 2, 5, 9 give a count of 2.
            for (int editCode : editCodes) {
                if (editCode == ils.getEditCode()) {
                    editCount++;
                    break;
                }
            }
        }

        getOutputCount().setCount(editCount);
    }
}
