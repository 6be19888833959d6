package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for secure-preferences' SecurePreferences: keys are stored as SHA-256 hashes and values
 * encrypted with EncryptionUtil, in the named private preferences file.
 */
public class EncryptedPreferences implements SharedPreferences {
    private final SharedPreferences prefs;
    private final EncryptionUtil.Keys keys;

    public EncryptedPreferences(Context context, String password, String salt, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            keys = EncryptionUtil.generateKey(password, Base64.encodeToString(salt.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String value) {
        try {
            return value == null ? null : EncryptionUtil.encrypt(value, keys).toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String value) {
        try {
            return value == null ? null : EncryptionUtil.decrypt(new EncryptionUtil.CipherText(value), keys);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private Set<String> decrypt(Set<String> values) {
        Set<String> result = new HashSet<>();
        for (String value : values) {
            result.add(decrypt(value));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            all.put(entry.getKey(), value instanceof Set ? decrypt((Set<String>) value) : decrypt((String) value));
        }
        return all;
    }

    @Override public String getString(String key, String defValue) {
        String value = decrypt(prefs.getString(hash(key), null));
        return value != null ? value : defValue;
    }

    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> values = prefs.getStringSet(hash(key), null);
        return values != null ? decrypt(values) : defValues;
    }

    @Override public int getInt(String key, int defValue) {
        try {
            String value = getString(key, null);
            return value != null ? Integer.parseInt(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override public long getLong(String key, long defValue) {
        try {
            String value = getString(key, null);
            return value != null ? Long.parseLong(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override public float getFloat(String key, float defValue) {
        try {
            String value = getString(key, null);
            return value != null ? Float.parseFloat(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override public boolean contains(String key) {
        return prefs.contains(hash(key));
    }

    @Override public Editor edit() {
        return new EncryptedEditor(prefs.edit());
    }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private final class EncryptedEditor implements Editor {
        private final Editor editor;

        EncryptedEditor(Editor editor) {
            this.editor = editor;
        }

        @Override public Editor putString(String key, String value) {
            editor.putString(hash(key), encrypt(value));
            return this;
        }

        @Override public Editor putStringSet(String key, Set<String> values) {
            Set<String> encrypted = null;
            if (values != null) {
                encrypted = new HashSet<>();
                for (String value : values) {
                    encrypted.add(encrypt(value));
                }
            }
            editor.putStringSet(hash(key), encrypted);
            return this;
        }

        @Override public Editor putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        @Override public Editor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        @Override public Editor putFloat(String key, float value) {
            return putString(key, String.valueOf(value));
        }

        @Override public Editor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        @Override public Editor remove(String key) {
            editor.remove(hash(key));
            return this;
        }

        @Override public Editor clear() {
            editor.clear();
            return this;
        }

        @Override public boolean commit() {
            return editor.commit();
        }

        @Override public void apply() {
            editor.apply();
        }
    }
}
