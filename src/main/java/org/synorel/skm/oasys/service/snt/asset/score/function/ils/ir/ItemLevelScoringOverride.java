/*
 * Applies the inherited override score pairs: a response with any rows gets the response score and
 * edit code, and an empty one gets the omit pair.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

/**
 * Class: ItemLevelScoringOverride<br>
 * 
 *          <p>
 *          Description:Item Level scoring Override function
 *          </p>
 */
public class ItemLevelScoringOverride extends BaseItemLevelScoringOverride
{
    private static final long serialVersionUID = -4453221679168971616L;
    
    @Override
    protected void process()
    {
        // There is no not-seen case here; an item with no rows is treated as omitted whatever its
        // edit code.
        if (itemResponse.getItemResponse().length > 0)
        {
            itemLevelScore.setScore(score);
            itemLevelScore.setEditCode(editCode);
        }
        else
        {
            itemLevelScore.setScore(omitScore);
            itemLevelScore.setEditCode(omitEditCode);
        }
    }

}
