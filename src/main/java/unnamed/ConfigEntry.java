/*
 * Exposes one field of a settings-backed object as a Map.Entry: the key is the field's name,
 * lower-cased when config.options asks for it, and the value is kept here. setValue writes through
 * to the real field on config.owner, so the entry and the object stay in step.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class ConfigEntry implements Map.Entry {

	public final FieldInfo fieldInfo;
	public final ConfigSettings config;
	public Object value;

	public ConfigEntry(ConfigSettings owner, FieldInfo field, Object initialValue) {
		config = owner;
		fieldInfo = field;
		if (initialValue == null) {
			throw new NullPointerException();
		}
		value = initialValue;
	}

	@Override
	public final String getKey() {
		String key = fieldInfo.name;
		// Locale.US keeps the lower-casing the same whatever the device locale is.
		if (config.options.lowerCaseKeys) {
			return key.toLowerCase(Locale.US);
		}
		return key;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) return true;
		if (obj instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) obj;
			if (getKey().equals(entry.getKey()) && value.equals(entry.getValue()))
				return true;
		}
		return false;
	}

	@Override
	public final Object getValue() {
		return value;
	}

	@Override
	public final int hashCode() {
		// Follows the Map.Entry rule of key hash XOR value hash, so it matches entries that
		// compare equal to it.
		return getKey().hashCode() ^ value.hashCode();
	}

	@Override
	public final Object setValue(final Object value) {
		Object old = this.value;
		// A null value throws before anything changes, so the stored value and the field both stay
		// as they were.
		if (value == null) {
			throw new NullPointerException();
		}
		this.value = value;
		Object owner = config.owner;
		fieldInfo.setField(owner, value);
		return old;
	}

}
