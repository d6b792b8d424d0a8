/*
 * Stores and reads poll records in the stream_chat_poll table through Room. The constructor
 * prepares an insertion adapter that turns each PollEntity into one INSERT OR REPLACE row. Lists,
 * maps and dates are flattened by four converter objects, and boolean flags are stored as 0 or 1.
 * insertPolls writes a batch inside one transaction. getPoll reads a row by id and rebuilds it
 * through the same converters in reverse. Both are suspend functions as seen from Java: they take
 * a Continuation and hand a Callable to CoroutinesRoom.execute, which resumes the caller with the
 * result.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.getstream.chat.android.offline.repository.database.converter.internal.DateConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.MapConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.OptionConverter;
import io.getstream.chat.android.offline.repository.database.converter.internal.VoteConverter;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PollDao against a single RoomDatabase handle. The insert adapter and the query both
 * run through __db.
 */
public final class PollDao_Impl implements PollDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PollEntity> __insertionAdapterOfPollEntity;

    /**
     * Each converter is created once per DAO and used by the write path in bind and the read path
     * in getPoll. Each to/from pair must therefore round-trip the same value.
     */
    private final OptionConverter __optionConverter = new OptionConverter();

    private final MapConverter __mapConverter = new MapConverter();

    private final VoteConverter __voteConverter = new VoteConverter();

    private final DateConverter __dateConverter = new DateConverter();

    public PollDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insert. createQuery gives the SQL, and bind
        // fills its fifteen placeholders by position for each entity.
        this.__insertionAdapterOfPollEntity = new EntityInsertionAdapter<PollEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a poll whose id already exists overwrites the stored row
                // instead of failing. The placeholders follow the column list order, and the bind
                // indexes 1 to 15 must follow it too.
                return "INSERT OR REPLACE INTO `stream_chat_poll` (`id`,`name`,`description`,`options`,`votingVisibility`,`enforceUniqueVote`,`maxVotesAllowed`,`allowUserSuggestedOptions`,`allowAnswers`,`voteCountsByOption`,`votes`,`ownVotes`,`createdAt`,`updatedAt`,`closed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PollEntity value) {
                // Each nullable text column gets an explicit bindNull, because bindString does not
                // accept null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                // The whole option list is stored as one string made by the converter. A null
                // result is stored as SQL NULL.
                final String _tmp = __optionConverter.optionListToString(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getVotingVisibility() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVotingVisibility());
                }
                // Booleans are stored as integers: true binds as 1 and false as 0. getPoll reads
                // them back with != 0.
                final int _tmp_1 = value.getEnforceUniqueVote() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                // maxVotesAllowed is a primitive int, so it is bound directly with no null check.
                stmt.bindLong(7, value.getMaxVotesAllowed());
                final int _tmp_2 = value.getAllowUserSuggestedOptions() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                final int _tmp_3 = value.getAllowAnswers() ? 1 : 0;
                stmt.bindLong(9, _tmp_3);
                // Vote counts per option go through the map converter. Votes and own votes below
                // both use the same vote-list converter, into columns 11 and 12.
                final String _tmp_4 = __mapConverter.mapToString(value.getVoteCountsByOption());
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }
                final String _tmp_5 = __voteConverter.voteListToString(value.getVotes());
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_5);
                }
                final String _tmp_6 = __voteConverter.voteListToString(value.getOwnVotes());
                if (_tmp_6 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_6);
                }
                // Dates are bound as Long timestamps from the converter, or as NULL when the
                // converter returns null.
                final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getCreatedAt());
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_7);
                }
                final Long _tmp_8 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
                if (_tmp_8 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_8);
                }
                final int _tmp_9 = value.getClosed() ? 1 : 0;
                stmt.bindLong(15, _tmp_9);
            }
        };
    }

    @Override
    public Object insertPolls(final List<PollEntity> polls, final Continuation<? super Unit> $completion) {
        // Passing true runs the Callable in Room's transaction context. The explicit begin and end
        // below wrap the whole batch, so a failure part way leaves none of the rows written.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPollEntity.insert(polls);
                    // Marked successful only after every row is inserted. If insert throws, this
                    // line is skipped and endTransaction rolls the batch back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs after success and after an exception alike, so the transaction is
                    // always closed.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPoll(final String pollId, final Continuation<? super PollEntity> $completion) {
        // Selects every column, so the cursor offers all fifteen names looked up below.
        final String _sql = "SELECT * From stream_chat_poll  WHERE id = ?";
        // The pooled statement is acquired with one argument slot and is handed back by release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL. In SQL, id = NULL matches no row, so the method then returns
        // null.
        if (pollId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pollId);
        }
        // Lets the query be cancelled when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false means this read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PollEntity>() {
            @Override
            public PollEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before reading any row. A
                    // column missing from the result makes this throw instead of reading the wrong
                    // field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
                    final int _cursorIndexOfVotingVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "votingVisibility");
                    final int _cursorIndexOfEnforceUniqueVote = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceUniqueVote");
                    final int _cursorIndexOfMaxVotesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVotesAllowed");
                    final int _cursorIndexOfAllowUserSuggestedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowUserSuggestedOptions");
                    final int _cursorIndexOfAllowAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAnswers");
                    final int _cursorIndexOfVoteCountsByOption = CursorUtil.getColumnIndexOrThrow(_cursor, "voteCountsByOption");
                    final int _cursorIndexOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "votes");
                    final int _cursorIndexOfOwnVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "ownVotes");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
                    final PollEntity _result;
                    // Only the first row is read, even if several match. With no row, the method
                    // resumes with null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final List<OptionEntity> _tmpOptions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOptions);
                        }
                        // Unlike the plain text columns, the list, map and date fields must end up
                        // non-null. A SQL NULL is passed on to the converter, and if the converter
                        // returns null, the read throws IllegalStateException instead of building
                        // a PollEntity.
                        _tmpOptions = __optionConverter.stringToOptionList(_tmp);
                        if (_tmpOptions == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<io.getstream.chat.android.offline.repository.domain.message.internal.OptionEntity>, but it was null.");
                        }
                        final String _tmpVotingVisibility;
                        if (_cursor.isNull(_cursorIndexOfVotingVisibility)) {
                            _tmpVotingVisibility = null;
                        } else {
                            _tmpVotingVisibility = _cursor.getString(_cursorIndexOfVotingVisibility);
                        }
                        final boolean _tmpEnforceUniqueVote;
                        final int _tmp_1;
                        // Flag columns are read as ints, and any non-zero value counts as true,
                        // not only 1.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEnforceUniqueVote);
                        _tmpEnforceUniqueVote = _tmp_1 != 0;
                        final int _tmpMaxVotesAllowed;
                        _tmpMaxVotesAllowed = _cursor.getInt(_cursorIndexOfMaxVotesAllowed);
                        final boolean _tmpAllowUserSuggestedOptions;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowUserSuggestedOptions);
                        _tmpAllowUserSuggestedOptions = _tmp_2 != 0;
                        final boolean _tmpAllowAnswers;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowAnswers);
                        _tmpAllowAnswers = _tmp_3 != 0;
                        final Map<String, Integer> _tmpVoteCountsByOption;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfVoteCountsByOption)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfVoteCountsByOption);
                        }
                        // Vote counts come back as a String-to-Integer map, under the same
                        // non-null rule as the option list.
                        _tmpVoteCountsByOption = __mapConverter.stringToMap(_tmp_4);
                        if (_tmpVoteCountsByOption == null) {
                            throw new IllegalStateException("Expected non-null java.util.Map<java.lang.String, java.lang.Integer>, but it was null.");
                        }
                        final List<VoteEntity> _tmpVotes;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfVotes)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfVotes);
                        }
                        // Votes and own votes are decoded by the same converter from two separate
                        // columns.
                        _tmpVotes = __voteConverter.stringToVoteList(_tmp_5);
                        if (_tmpVotes == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<io.getstream.chat.android.offline.repository.domain.message.internal.VoteEntity>, but it was null.");
                        }
                        final List<VoteEntity> _tmpOwnVotes;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfOwnVotes)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfOwnVotes);
                        }
                        _tmpOwnVotes = __voteConverter.stringToVoteList(_tmp_6);
                        if (_tmpOwnVotes == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<io.getstream.chat.android.offline.repository.domain.message.internal.VoteEntity>, but it was null.");
                        }
                        final java.util.Date _tmpCreatedAt;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // Both timestamps are required. A NULL createdAt or updatedAt, or one the
                        // converter turns into null, throws rather than yielding a poll without
                        // dates.
                        _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_7);
                        if (_tmpCreatedAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final java.util.Date _tmpUpdatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        _tmpUpdatedAt = __dateConverter.fromTimestamp(_tmp_8);
                        if (_tmpUpdatedAt == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final boolean _tmpClosed;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfClosed);
                        _tmpClosed = _tmp_9 != 0;
                        // The arguments follow the PollEntity constructor order, which is also the
                        // column order used by the insert.
                        _result = new PollEntity(_tmpId,_tmpName,_tmpDescription,_tmpOptions,_tmpVotingVisibility,_tmpEnforceUniqueVote,_tmpMaxVotesAllowed,_tmpAllowUserSuggestedOptions,_tmpAllowAnswers,_tmpVoteCountsByOption,_tmpVotes,_tmpOwnVotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpClosed);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released whether the read
                    // succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because this class creates its converters itself, so the database need
     * not supply any converter instances.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
