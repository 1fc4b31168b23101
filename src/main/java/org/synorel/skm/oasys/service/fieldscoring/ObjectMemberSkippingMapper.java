/*
 * Wraps an XStream mapper so that no member declared on java.lang.Object itself is ever
 * serialized, while every other member is decided by the wrapped mapper.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.Mapper;
import com.thoughtworks.xstream.mapper.MapperWrapper;

/**
 * Wrapper to skip over all {@link java.lang.Object} members and prevent the serialization of Object fields.
 */
class ObjectMemberSkippingMapper extends MapperWrapper {

	final XStream serializationContext;

	
	ObjectMemberSkippingMapper(XStream xstream, Mapper mapper) {
		super(mapper);
		this.serializationContext = xstream;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean shouldSerializeMember(final Class definedIn, final String fieldName) {
		// Only members whose declaring class is exactly Object are skipped; fields declared in any
		// subclass fall through to the delegate.
		if(definedIn == Object.class){
			return false;
		}
		
		return super.shouldSerializeMember(definedIn, fieldName);
	}
	
}
