package unnamed;

import com.google.firebase.sessions.j;

import java.util.Locale;

/**
 * Generates a new session configuration for a session, as necessary.
 */
public final class SessionInitiator {
  public final TimeProvider timeProvider;
  public final UuidGenerator uuidGenerator;

  public SessionInitiator(TimeProvider timeProvider, UuidGenerator uuidGenerator) {
    this.timeProvider = timeProvider;
    this.uuidGenerator = uuidGenerator;
  }

  /**
   * Generate a new session. Pass in null to start a brand new session. Pass in a previous settings
   * instance to refresh a session.
   */
  public final j createSession(j previousSettings) {
    String sessionId = generateSessionId();
    String firstSessionId;
    // Keeps the earlier first id. It falls back to the new id when previousSettings or its a() is
    // null.
    if (previousSettings == null || (firstSessionId = previousSettings.a()) == null) {
      firstSessionId = sessionId;
    }
    // Index 0 for a brand-new session, otherwise previousSettings.c() plus one.
    int sessionIndex = previousSettings == null ? 0 : previousSettings.c() + 1;
    long eventTimestampUs = timeProvider.a().b();
    return new j(sessionId, firstSessionId, sessionIndex, eventTimestampUs);
  }

  public final String generateSessionId() {
    // The session id is a UUID with the dashes removed and the letters lowercased.
    String uuid = uuidGenerator.next().toString();
    // Locale.ROOT keeps lowercasing locale-independent; a 36-char UUID becomes 32 chars.
    return uuid.replace("-", "").toLowerCase(Locale.ROOT);
  }
}
