/*
 * Registers a reflection-based XStream converter for every type implementing
 * java.io.Externalizable, so such objects are written and read field by field through the mapper
 * and reflection provider rather than through their own writeExternal and readExternal methods.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.mapper.Mapper;

import java.io.Externalizable;

/**
 * Converter for java.io.Externalizable implementation.
 */
class ExternalizableConverter extends ReflectionConverter {
	
	final XStream serializationContext;

	ExternalizableConverter(XStream xstream, Mapper mapper, ReflectionProvider reflectionProvider) {
		super(mapper, reflectionProvider);
		this.serializationContext = xstream;
	}

	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class type) {
		return Externalizable.class.isAssignableFrom(type);
	}
}
