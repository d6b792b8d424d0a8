// Stand-in for Cloud Firestore's QuerySnapshot: the documents a query matched, in its order.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.List;

public class QuerySnapshot {
  private final List<DocumentSnapshot> documents;

  QuerySnapshot(List<DocumentSnapshot> documents) {
    this.documents = documents;
  }

  @NonNull
  public List<DocumentSnapshot> getDocuments() {
    return documents;
  }

  public int size() {
    return documents.size();
  }

  public boolean isEmpty() {
    return documents.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    // Compares documents only; Firestore's own also compares query, metadata and instance.
    return o instanceof QuerySnapshot && documents.equals(((QuerySnapshot) o).documents);
  }

  @Override
  public int hashCode() {
    return documents.hashCode();
  }
}
