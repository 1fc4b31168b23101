/*
 * Wraps another item response and cleans up its answer before scoring. refresh takes the wrapped
 * response from the first asset parameter, and the length and edit-code getters pass straight
 * through to it. getItemResponse runs the edit rules on a lone answer field and then turns a
 * fraction into a decimal. refresh must run before any other call, because every method reads the
 * wrapped response.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.editrules.EditRules;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class GridInMarylandItemResponse extends ItemResponse
{
    private static final long serialVersionUID = -6411370508648249769L;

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
        // Edited rows are written back into the array that the wrapped response returned, and that
        // same array is what this method returns.
        char[][] tmpItemResponse = itemResponse.getItemResponse();

        // Only a single-field response goes through the edit rules; with several fields the rules
        // are skipped, but the fraction step below still reads the first field.
        if (tmpItemResponse.length == 1)
        {
            tmpItemResponse[0] = EditRules.removeSpaces(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedSlashes(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeEmbeddedDecimals(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeLeadingZeroes(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeLeadingSlashes(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeTrailingSlashes(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeLeadingDecimals(tmpItemResponse[0]);
            tmpItemResponse[0] = EditRules.removeTrailingDecimals(tmpItemResponse[0]);

        }

        // A fraction response is replaced by its decimal value; anything unparsable is left as it is.
        try
        {
            String inputResponse = new String(tmpItemResponse[0]);
            if (inputResponse.contains("/"))
            {
                String fracArray[] = inputResponse.split("/");
                BigDecimal resultBdv = new BigDecimal(fracArray[0]);
                // Each later piece divides the running value, kept at four decimal places with
                // half-up rounding, so "8/2/2" gives 4.0000 and then 2.0000, and "2/3" gives
                // 0.6667.
                for (int i = 1; i < fracArray.length; i++)
                {
                    resultBdv = resultBdv.divide(new BigDecimal(fracArray[i]), 4,
                            RoundingMode.HALF_UP);
                }
                tmpItemResponse[0] = NumberUtil.formatc(resultBdv, 4);
            }
        }
        catch (Exception e)
        {

        }
        return tmpItemResponse;
    }

    @Override
    public int getEditCode()
    {
        return itemResponse.getEditCode();
    }
}
