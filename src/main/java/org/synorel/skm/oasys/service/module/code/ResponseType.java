package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * The response type determines what value to assign to the item.
 * 
 */

public enum ResponseType implements Serializable
{
   /**
    * valueOf is case sensitive, so input must use the exact spelling, including lower-case "as".
    */
   TreatasOmit, TreatasWrong, TreatasRight, TreatasLastResponse, Skip;
}
