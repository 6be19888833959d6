/*
 * Stores Gson-serialized objects as files in the app's private storage. When the constructor could
 * derive a key, the JSON is encrypted; otherwise it is written as plain JSON. Subclasses call
 * write to store a value and read to load it back. read decrypts if it can, parses the text, and
 * returns the caller's default for a missing or unparsable file. The cipherKey field is set once
 * at construction and makes read and write agree on the format.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;

abstract class FileStorage {
    protected final Context context;
    protected final Gson serializer;
    /**
     * Null when key derivation failed; read and write then both work with plain JSON.
     */
    private EncryptionUtil.Keys cipherKey;


    FileStorage(Context context, Gson serializer) {
        this.context = context;
        this.serializer = serializer;

        // Stored files are encrypted with a key derived from the Firebase instance id
        try {
            cipherKey = EncryptionUtil.generateKey(FirebaseInstanceId.getInstance().getId(), "Rzl7N3h3dzN3UXVYNj1zMw==");
        } catch (GeneralSecurityException e) {
            // Failure is only logged, so cipherKey stays null and the store keeps working without
            // encryption.
            AppLog.error("File encryption is not possible: %s", e.getMessage());
        }
    }


    protected <T> T read(String filename, TypeToken<T> typeToken, T defaultValue) {
        try {
            // A missing file makes openFileInput throw an IOException, which the outer catch turns
            // into defaultValue.
            String data = readStream(context.openFileInput(filename));

            if (cipherKey != null) {
                try {
                    data = EncryptionUtil.decrypt(new EncryptionUtil.CipherText(data), cipherKey);
                } catch (GeneralSecurityException | IllegalArgumentException e) {
                    // Content that cannot be decrypted is parsed as it was read
                }
            }

            // Gson yields null for empty text, and that null goes to ObjectUtils.defaultIfNull
            // together with defaultValue.
            T deserializedValue = serializer.fromJson(data, typeToken.getType());
            return ObjectUtils.defaultIfNull(deserializedValue, defaultValue);
        } catch (JsonSyntaxException e) {
            return defaultValue; // Unparsable content
        } catch (IOException e) {
            return defaultValue; // No readable local file, just return defaultValue.
        }
    }

    protected <T> void write(String filename, T data) {
        Writer writer = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file rather than appending to it.
            writer = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));

            if(cipherKey != null) {
                // The whole JSON string is built in memory and encrypted as one unit, which is the
                // form read decrypts.
                writer.write(EncryptionUtil.encrypt(serializer.toJson(data), cipherKey).toString());
            } else {
                serializer.toJson(data, writer);
            }
        } catch (GeneralSecurityException e) {
            // Unlike read, write swallows no failures: both error kinds reach the caller as
            // RuntimeException.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    protected <K, V> LinkedHashMap<K, V> newMap() {
        return new LinkedHashMap<K, V>();
    }

    protected boolean deleteFile(String filename) {
        File file = context.getFileStreamPath(filename);
        // Also true when the file was already absent, so deleting the same name twice still
        // reports success.
        return !file.exists() || file.delete();
    }

    public static String readStream(FileInputStream fis) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a '\n', so the text ends with a newline even if the file did
                // not, and CRLF endings become LF; JSON parsing ignores this whitespace.
                builder.append(line).append('\n');
            }
            return builder.toString();
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Each subclass defines its own readiness check; HotelRepository's also deletes a file.
     */
    abstract boolean isReady();
}
