/*
 * Pairs a parameter name with the key of an asset to bind as that parameter. Builders resolve the
 * key through the shared asset map. The constructor rejects a null or empty name and a null key,
 * so equals, hashCode and toString can use both fields without null checks.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet;

import java.io.Serializable;

import org.synorel.skm.oasys.service.module.code.ParameterName;

public class ReferenceAsset implements Serializable {

	private static final long serialVersionUID = -8632270650438519976L;
	private final String name;
	private final Integer id;

	public ReferenceAsset(String name, Integer id) {
		super();
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException("Reference asset name cannot be null/empty");
		}
		if (id == null) {
			throw new IllegalArgumentException("Reference asset ID cannot be null");
		}
		this.name = name;
		this.id = id;
	}
	
	public ReferenceAsset(ParameterName pname, Integer id) {
		// Uses the enum constant's name as the parameter name; a null pname throws
		// NullPointerException.
		this(pname.name(), id);
	}

	public String getName() {
		return name;
	}

	public Integer getId() {
		return id;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Hash over key then name matches equals, which compares the same two fields.
		result = 31 * result + id.hashCode();
		return 31 * result + name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof ReferenceAsset) {
			ReferenceAsset other = (ReferenceAsset)obj;
			return name.equals(other.name) && 
					id.equals(other.id); 
		}
		return false;
	}

	@Override
	public String toString() {
		return "ReferenceAsset id: " + id + " name: " + name;
	}
	

}
