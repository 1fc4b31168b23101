package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.CompositeItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Item level scoring implementation for linear scoring fields.
 * 
 */
public class LinearILSSheet implements Serializable
{

    private static final long serialVersionUID = -3444685800818475742L;

    /**
     * Only this field is serialized. The four asset references are transient and are null after
     * deserialization until refresh runs again.
     */
    private final String accessionNumber;

    private transient ItemLevelScoring itemLevelScoring;

    private transient GenItemResponse itemResponse;

    private transient ItemLevelScore itemLevelScore;

    private transient IRBScoringItem scoringItem;


    /**
     * Constructor for {@link LinearILSSheet}.
     * 
     * @param accessionNumber
     *            : the item accession number
     */
    public LinearILSSheet(final String accessionNumber)
    {
        if (accessionNumber == null || accessionNumber.isEmpty())
        {
            throw new IllegalArgumentException("Item accession number cannot be null/empty");
        }
        this.accessionNumber = accessionNumber;
    }


    /**
     * Score the item when an array of responses is returned for the grid item.
     * 
     * @param finalResponse
     *            : the response to use for scoring
     * @param editCode
     *            : the pre-determined edit code for the response
     * 
     * @return {@link ItemLevelScore} for the item
     */
    public ItemLevelScore score(final List<String> finalResponse, final EditCodeType editCode)
    {
        // check if the response has to be scored
        if (editCode == null || editCode == EditCodeType.CanNotScore)
        {
            // score the response - set the item response
            final char[][] responseArray = new char[finalResponse.size()][];
            // A null or CanNotScore edit code means the function scores the response. Each string
            // becomes one row of the char array: ["A","BC"] becomes {{'A'},{'B','C'}}. An empty
            // list gives an empty array.
            for (int index = 0; index < responseArray.length; index++)
            {
                responseArray[index] = finalResponse.get(index).toCharArray();
            }
            // The response is stored in the input asset before execute, so the function scores
            // this response.
            itemResponse.setItemResponse(responseArray);

            // execute the function
            itemLevelScoring.execute();
        }
        else
        {
            // Any other code skips the function. Omitted and NotSeen take their weights from the
            // scoring key, and every other code throws.
            if (editCode == EditCodeType.Omitted)
            {
                itemLevelScore.setEditCode(editCode.value());
                itemLevelScore.setScore(scoringItem.getScoringKey().getOmitWeight());

            }
            else if (editCode == EditCodeType.NotSeen)
            {
                itemLevelScore.setEditCode(editCode.value());
                itemLevelScore.setScore(scoringItem.getScoringKey().getNotSeenWeight());
            }
            else
            {
                // score declares no exceptions, so this exception reaches the caller unchecked.
                throw new FieldScoringException("Invalid edit code: " + editCode);
            }

        }

        // Every call returns the same asset instance. The next call replaces its values, so
        // callers must copy what they need before scoring again.
        return itemLevelScore;
    }


    /**
     * Score the item when a map of responses is returned for the grid item.
     * 
     * @param finalResponse
     *            : the response to use for scoring
     * @param editCode
     *            : the pre-determined edit code for the response
     * 
     * @return {@link ItemLevelScore} for the item
     */
    public ItemLevelScore score(final Map<String, List<String>> finalResponse, final EditCodeType editCode)
    {
        // check if the response has to be scored
        if (editCode == null || editCode == EditCodeType.CanNotScore)
        {
            // score the response - set the composite item response
            final CompositeItemResponse response = (CompositeItemResponse) itemResponse;
            // Each call scores only the parts it is given.
            response.getPartItemResponse().clear();
            // The input asset must be a CompositeItemResponse; otherwise the cast above throws
            // ClassCastException.
            char[][] responseArray;
            GenItemResponse genItemResponse;
            // Each part's responses go into a new GenItemResponse that is put under the part key.
            // A key already present is replaced.
            for (final Map.Entry<String, List<String>> entry : finalResponse.entrySet())
            {
                responseArray = new char[entry.getValue().size()][];
                for (int index = 0; index < responseArray.length; index++)
                {
                    responseArray[index] = entry.getValue().get(index).toCharArray();
                }
                genItemResponse = new GenItemResponse();
                genItemResponse.setItemResponse(responseArray);
                // set the part response
                response.getPartItemResponse().put(entry.getKey(), genItemResponse);
            }

            // execute the function
            itemLevelScoring.execute();
        }
        else
        {
            if (editCode == EditCodeType.Omitted)
            {
                itemLevelScore.setEditCode(editCode.value());
                itemLevelScore.setScore(scoringItem.getScoringKey().getOmitWeight());

            }
            else if (editCode == EditCodeType.NotSeen)
            {
                itemLevelScore.setEditCode(editCode.value());
                itemLevelScore.setScore(scoringItem.getScoringKey().getNotSeenWeight());
            }
            else
            {
                throw new FieldScoringException("Invalid edit code value:" + editCode.value());
            }

        }

        return itemLevelScore;
    }


    /**
     * Look up the scoring function and the assets used by this sheet.
     * 
     * @param linearILSBuilder
     *            : the builder holding the asset ids
     * @param assetMap
     *            : the map of assets from which assets can be obtained
     */
    protected void refresh(final LinearILSBuilder linearILSBuilder, final Map<Integer, Asset> assetMap)
    {
        // Each asset is looked up by the builder's id and cast to the type this sheet uses. A
        // missing id leaves the field null, and a wrong type throws ClassCastException. This must
        // run before score.
        itemLevelScoring = (ItemLevelScoring) assetMap.get(linearILSBuilder.getFuncId());
        itemResponse = (GenItemResponse) assetMap.get(linearILSBuilder.getInputAssetId());
        itemLevelScore = (ItemLevelScore) assetMap.get(linearILSBuilder.getOutputAssetId());
        scoringItem = (IRBScoringItem) assetMap.get(linearILSBuilder.getItemAssetId());
    }


    /**
     * Return the item level scoring asset.
     * 
     * @return the ItemLevelScore asset
     */
    final ItemLevelScore getItemLevelScore()
    {
        return itemLevelScore;
    }


    /**
     * Return the scoring item asset.
     * 
     * @return the ScoringItem asset
     */
    final IRBScoringItem getScoringItem()
    {
        return scoringItem;
    }


    /**
     * Return the item accession number for the item
     * 
     * @return the accession number
     */
    public String getAccessionNumber()
    {
        return accessionNumber;
    }


    /**
     * Only the accession number takes part in equality, matching LinearILSBuilder.
     */
    @Override
    public int hashCode()
    {
        return accessionNumber.hashCode();
    }


    @Override
    public boolean equals(final Object obj)
    {
        return obj == this || obj instanceof LinearILSSheet
                && accessionNumber.equals(((LinearILSSheet) obj).accessionNumber);
    }
}
