/*
 * Names the kinds of test component and matches them against string codes by name, ignoring case.
 * Both the static and the instance form compare the constant's name() with equalsIgnoreCase, so
 * "au" and "AU" both match AU, and a null code matches nothing.
 */
package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * Test component enum fields.
 * 
 *
 */
public enum TestComponentTypeCode implements Serializable
{
   ADMIN, TESTPKG, METAFORM, BASEFORM, SUBFORM, AU, KEYID, DLVTMPL, AUG;

   public static boolean isType(TestComponentTypeCode type, String code)
   {
      return type.name().equalsIgnoreCase(code);
   }

   public boolean isType(String code)
   {
      return this.name().equalsIgnoreCase(code);
   }
}
