/*
 * Maps each field-scoring edit outcome to one fixed EditCodeType, so scoring code can pick a
 * constant here and read the shared edit code type from it. Each constant is bound to its type
 * once, when the enum is created.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import org.synorel.skm.oasys.service.module.code.EditCodeType;

/**
 * Type-safe and synchronized mappings.
 * 
 */
public enum FieldScoringEditCode {
	/**
	 * Item is unscorable because it was in field or value is invalid.
	 */
	UNSCORABLE_IN_FIELD(EditCodeType.CanNotScore),
	/**
	 * Edit code that identifies an omitted response within an item.
	 */
	NOT_SEEN(EditCodeType.NotSeen),
	/**
	 * Edit code that identifies an omitted response to an item that follows an
	 * item that has responses, at least some of which is not omitted. This
	 * definition differs from not-seen in that a candidate has marked - or at
	 * least not omitted - a response in the reading passage in the item.
	 */
	OMIT(EditCodeType.Omitted),
	/**
	 * Item is invalid because it was in field or value is invalid.
	 */
	INVALID_ITEM(EditCodeType.InvalidItem);

	/**
	 * Stored internally.
	 */
	private final EditCodeType _editCode;

	/**
	 * Private constructor.
	 * 
	 * @param type
	 *            Edit code type.
	 */
	private FieldScoringEditCode(EditCodeType type) {
		// The mapping is fixed when the enum is created and cannot change later, so every caller
		// sees the same type for a given constant.
		_editCode = type;
	}

	/**
	 * @return the editCode
	 */
	public EditCodeType getEditCode() {
		return _editCode;
	}

}
