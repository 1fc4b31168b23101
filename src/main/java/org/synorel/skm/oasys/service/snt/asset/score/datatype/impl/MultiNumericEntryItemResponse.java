/*
 * Wraps another item response for multiple numeric entry items, taking it from the first asset
 * parameter in refresh and delegating length and edit code to it. refresh must run before the
 * getters, which all read the wrapped response.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.editrules.EditRules;

/**
 * ItemResponse that should be applied to multiNumericEntry; it applies the
 * numeric entry edit rules to every field of the input response.
 */
public class MultiNumericEntryItemResponse extends ItemResponse
{
    private static final long serialVersionUID = -2904378947080950513L;

    private ItemResponse       itemResponse;

    @Override
    public void refresh(AssetParameter[] assetParameters)
    {
        itemResponse = (ItemResponse) assetParameters[0].getAsset();
    }

    @Override
    public int getInputlength()
    {
        return itemResponse.getInputlength();
    }

    @Override
    public char[][] getItemResponse()
    {
        // Rows are edited in place in the array that the wrapped response returned, and that array
        // is returned; a zero-length response passes through unchanged.
        char[][] tmpItemResponse = itemResponse.getItemResponse();


            // Loop through each element of the [][] array and apply the various
            // removal of characters.
            for (int i=0; i < tmpItemResponse.length; i++) {
                tmpItemResponse[i] = EditRules.removeSpaces(tmpItemResponse[i]);
                tmpItemResponse[i] = EditRules.removeEmbeddedSlashes(tmpItemResponse[i]);
                tmpItemResponse[i] = EditRules.removeEmbeddedDecimals(tmpItemResponse[i]);
                tmpItemResponse[i] = EditRules.removeEmbeddedAndTrailingCommas(tmpItemResponse[i]);
                tmpItemResponse[i] = EditRules.removeEmbeddedPluses(tmpItemResponse[i]);
                tmpItemResponse[i] = EditRules.removeEmbeddedMinuses(tmpItemResponse[i]);
                // Unlike the single-entry wrapper, a field that checkSpecialChars leaves empty
                // stays in the result as an empty row, so the number of rows never changes.
                tmpItemResponse[i] = EditRules.checkSpecialChars(tmpItemResponse[i]);
            }


        return tmpItemResponse;
    }

    @Override
    public int getEditCode()
    {
        return itemResponse.getEditCode();
    }
}
