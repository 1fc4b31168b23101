/*
 * Wraps another item response for grid-in and single numeric entry items. refresh takes it from
 * the first asset parameter, and the length and edit-code getters delegate to it. getItemResponse
 * runs the numeric edit rules on a lone answer field. refresh has to come first, because every
 * other method reads the wrapped response.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.editrules.EditRules;

public class GridInOrSingleNumericEntryItemResponse extends ItemResponse
{
    private static final long serialVersionUID = 754408906921444451L;

    private ItemResponse      itemResponse;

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
        char[][] tmpItemResponse = itemResponse.getItemResponse();

        // Responses with zero or several fields are returned untouched; only a single field is
        // edited, in place in the array the wrapped response gave.
        if (tmpItemResponse.length == 1)
        {
            tmpItemResponse[0] = EditRules.removeSpaces(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedSlashes(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedDecimals(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedAndTrailingCommas(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedPluses(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedMinuses(tmpItemResponse[0]);

            tmpItemResponse[0] = EditRules.checkSpecialChars(tmpItemResponse[0]);
            // A field that the edits leave empty is reported as no fields at all, so callers see a
            // missing answer rather than one blank entry; a null field is kept as it is.
            if(tmpItemResponse[0] != null && tmpItemResponse[0].length == 0){
                return new char[0][];
            }

        }
        return tmpItemResponse;
    }

    @Override
    public int getEditCode()
    {
        return itemResponse.getEditCode();
    }
}
