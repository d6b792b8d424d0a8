// Stand-in for Cloud Firestore's DocumentSnapshot: one document as the in-memory store held it
// when the snapshot was taken (data is null when there is no such document).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
  private final String id;
  private final Map<String, Object> data;

  DocumentSnapshot(String id, Map<String, Object> data) {
    this.id = id;
    this.data = data;
  }

  @NonNull
  public String getId() {
    return id;
  }

  public boolean exists() {
    return data != null;
  }

  /** A copy of the fields, or null when the document does not exist. */
  @Nullable
  public Map<String, Object> getData() {
    return data == null ? null : new LinkedHashMap<>(data);
  }

  /** The field's value when it is a string, else null. */
  @Nullable
  public String getString(@NonNull String field) {
    Object value = data == null ? null : data.get(field);
    return value instanceof String ? (String) value : null;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DocumentSnapshot
        && id.equals(((DocumentSnapshot) o).id)
        && Objects.equals(data, ((DocumentSnapshot) o).data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, data);
  }
}
