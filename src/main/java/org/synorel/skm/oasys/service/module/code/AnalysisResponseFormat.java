package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * Response format codes used for analysis.
 */
public enum AnalysisResponseFormat implements Serializable
{
   /** Not seen is 'n' */
   NotSeen('n'),

   /** Omitted is Zero */
   Omit('0'),

   /** Multi Choice Single Selection */
   MC('1'),

   /** Multi Choice Multiple Selection */
   Multi('2'),

   /** Constructed response */
   CR('2');

   /** The character representation of the constant */
   char value;

   AnalysisResponseFormat(char value)
   {
      this.value = value;
   }

   /**
    * Multi and CR both return '2', so the character alone does not tell which of the two formats
    * was meant.
    */
   public char value()
   {
      return value;
   }
}
