package com.oblatec.app.net;

import d.h.b.Gson;
import d.h.b.TypeAdapter;
import d.h.b.TypeAdapterFactory;
import d.h.b.a0.TypeToken;
import d.h.b.b0.JsonReader;
import d.h.b.b0.JsonToken;
import d.h.b.b0.JsonWriter;

/**
 * Only String fields are affected. Returning null for other types lets Gson fall through to its
 * other adapters.
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.a();
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }

    public class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) {
            // A JSON null string is read as "", so parsed models never hold null Strings from this
            // adapter.
            if (reader.D() == JsonToken.NULL) {
                reader.u();
                return "";
            }
            return reader.B();
        }

        @Override
        public void write(JsonWriter writer, String value) {
            // A null value is written differently from a non-null one. After a round trip through
            // read, a JSON null ends up written as "".
            if (value == null) {
                writer.o();
                return;
            }
            writer.e(value);
        }
    }

}
