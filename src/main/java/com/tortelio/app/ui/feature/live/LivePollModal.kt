/*
 * Shows a live poll as a modal that arranges a header and an answer list in a column for portrait
 * or a row for landscape. The view model supplies the state (timer progress, remaining time and,
 * once known, the results) and holds the selected answer and whether results are showing. The poll
 * is initialised and its timer started once, when the modal enters composition. A tap on an answer
 * updates both the model and a local saveable state, and sends the answer. Closing clears the
 * selection only in the results phase, and the timer closes the modal on its own only in that
 * phase.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.model.polls.PollChoice
import com.tortelio.app.ui.components.header.TopHeader
import com.tortelio.app.ui.components.poll.PollAnswer
import com.tortelio.app.ui.components.poll.PollAnswerType
import com.tortelio.app.ui.components.poll.PollSeekBar
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoBorder

@Composable
fun LivePollModal(
    modifier: Modifier = Modifier,
    model: AbstractLivePollViewModel = hiltViewModel<LivePollViewModel>(),
    title: String,
    poll: LivePoll,
    orientation: LiveOrientation,
    onCloseModal: () -> Unit,
) {
    // State is read on every recomposition through the model's composable getter, so progress,
    // remaining time and results refresh as the model publishes them.
    val state: LivePollViewModel.State = model.getState()
    // Seeded once from the model's current selection; later taps write both this state and the
    // model, so Content recomposes with the new choice.
    val selectedAnswerState = rememberSaveable { mutableStateOf(model.selectedAnswer) }
    // Keyed on Unit, so this runs once per entry into composition rather than on every
    // recomposition; the poll must be initialised before its timer starts.
    LaunchedEffect(key1 = Unit) {
        model.init(poll)
        model.startTimer()
    }

    when (orientation) {
        LiveOrientation.Portrait -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.Padding.pad32),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = modifier
                        .ohoBorder()
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.Padding.pad16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The seek bar is passed as visible only while results are not yet shown.
                    Header(
                        state.progress,
                        state.timeUntilFinished,
                        Modifier.padding(top = Dimens.Padding.pad12),
                        title,
                        poll,
                        !model.showResults,
                        onTimerFinished = {
                            if (model.showResults) {
                                // In the answer phase a finished timer does nothing here; only the
                                // end of the results phase clears the selection and closes the
                                // modal.
                                model.selectedAnswer = null
                                onCloseModal()
                            }
                        },
                        onClose = {
                            if (model.showResults) {
                                // A manual close always dismisses the modal, but the selection is
                                // cleared only once results are showing, so an answer made earlier
                                // in the round is kept.
                                model.selectedAnswer = null
                            }
                            onCloseModal()
                        },
                    )
                    Content(
                        modifier = Modifier.padding(
                            top = Dimens.Padding.pad8,
                            bottom = Dimens.Padding.pad16
                        ),
                        state = state,
                        poll = poll,
                        choice = selectedAnswerState.value,
                        onAnswerSelected = { answer ->
                            model.selectedAnswer = answer
                            selectedAnswerState.value = answer
                            model.sendUserAnswer(poll, answer)
                        },
                    )
                }
            }
        }

        LiveOrientation.Landscape -> {
            // Header and Content each take weight 1f, so they split the row's width equally, with
            // a padded spacer between them.
            Row(
                modifier = modifier
                    .ohoBorder()
                    .fillMaxSize()
                    .padding(Dimens.Padding.pad16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Header(
                    state.progress,
                    state.timeUntilFinished,
                    Modifier
                        .weight(1f)
                        .padding(
                            start = Dimens.Padding.pad16,
                            top = Dimens.Padding.pad12,
                            end = Dimens.Padding.pad16,
                        ),
                    title,
                    poll,
                    !model.showResults,
                    onTimerFinished = {
                        if (model.showResults) {
                            model.selectedAnswer = null
                            onCloseModal()
                        }
                    },
                    onClose = {
                        if (model.showResults) {
                            model.selectedAnswer = null
                        }
                        onCloseModal()
                    },
                )

                // Acts as a gap only through its padding, 32 on each side.
                Spacer(
                    modifier = Modifier.padding(Dimens.Padding.pad32),
                )
                Content(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = Dimens.Padding.pad16,
                            bottom = Dimens.Padding.pad16,
                        ),
                    state = state,
                    poll = poll,
                    choice = selectedAnswerState.value,
                    onAnswerSelected = { answer ->
                        model.selectedAnswer = answer
                        selectedAnswerState.value = answer
                        model.sendUserAnswer(poll, answer)
                    },
                )
            }
        }
    }
}

/**
 * Draws either the result rows or the selectable choices, depending on whether the state already
 * holds results.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    state: LivePollViewModel.State,
    poll: LivePoll,
    choice: PollChoice?,
    onAnswerSelected: (PollChoice) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad12),
    ) {
        val results = state.results
        if (results != null) {
            // Result rows ignore taps, so the answer cannot change once results are shown.
            itemsIndexed(results) { _, item ->
                PollAnswer(
                    isSelected = choice?.id == item.id,
                    answer = item.answer,
                    progress = item.votes.toFloat() / 100,
                    showPercent = true,
                    type = if (item.isWinner) PollAnswerType.Brush
                    else if (item.votes > 0) PollAnswerType.Normal
                    else PollAnswerType.Empty,
                    onAnswerSelected = { },
                )
            }
        } else {
            // Before results exist, every choice of the poll is listed without percentages or
            // fill, and only the selected one is styled as Normal.
            items(poll.choices) { item ->
                val isSelected = choice?.id == item.id
                PollAnswer(
                    answer = item.name,
                    progress = 0f,
                    showPercent = false,
                    isSelected = isSelected,
                    type = if (isSelected) PollAnswerType.Normal else PollAnswerType.Empty,
                    onAnswerSelected = { onAnswerSelected(item) },
                )
            }
        }
    }
}

/**
 * Shows the top header, the poll description and, optionally, the countdown bar, and reports when
 * the timer's progress reaches its end.
 */
@Composable
private fun Header(
    progress: Float,
    timeUntilFinished: Long,
    modifier: Modifier = Modifier,
    title: String,
    poll: LivePoll,
    showSeekBar: Boolean,
    onTimerFinished: () -> Unit,
    onClose: () -> Unit,
) {
    // Keyed on progress, so the effect restarts on each new value and calls onTimerFinished only
    // when progress is exactly 1f.
    LaunchedEffect(key1 = progress) {
        if (progress == 1f) {
            onTimerFinished()
        }
    }
    Column(modifier = modifier) {
        TopHeader(title = title, onClick = onClose)
        Spacer(modifier = Modifier.padding(bottom = 44.dp))
        // The description is limited to three centred lines, and longer text is cut with an
        // ellipsis.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = poll.description,
            style = OhoTextStyle.Heading.title1,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            color = Color.White,
        )
        // Hidden once results are showing, since showSeekBar is the negation of showResults.
        if (showSeekBar) {
            PollSeekBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.Padding.pad16),
                remainingTime = timeUntilFinished,
                progress = progress,
            )
        }
        Spacer(modifier = Modifier.padding(bottom = Dimens.Padding.pad32))
    }
}

@Preview(
    device = "spec:width=1080px,height=2160px,dpi=440",
    showSystemUi = false,
    showBackground = true
)
@Composable
private fun LivePollPortraitPreview() {
    // mockData also supplies the poll's choices, which this preview lists because its state
    // carries no results.
    val poll = mockData()

    LivePollModal(
        model = object : AbstractLivePollViewModel() {
            override fun observeActivePoll(poll: LivePoll) {}

            override var currentPollId: String? = null

            // Only the poll is set, so results are null and Content shows the selectable choices.
            @Composable
            override fun getState(): LivePollViewModel.State =
                LivePollViewModel.State(
                    poll = poll
                )

            override var selectedAnswer: PollChoice? = null

            // Always false here, so the seek bar stays visible and the close button does not clear
            // a selection.
            override val showResults: Boolean
                get() = false

            override fun init(poll: LivePoll) {
            }

            override fun sendUserAnswer(poll: LivePoll, answer: PollChoice) {
            }

            override fun startTimer() {
            }

        },
        title = "Sondage",
        poll = poll,
        orientation = LiveOrientation.Portrait,
        onCloseModal = {},
    )
}

@Preview(
    device = "spec:width=2160px,height=1080px,dpi=440",
    showSystemUi = false,
    showBackground = false,
)
@Composable
private fun LivePollLandscapePreview() {
    val poll = mockData()

    LivePollModal(
        model = object : AbstractLivePollViewModel() {
            override fun observeActivePoll(poll: LivePoll) {}

            override var currentPollId: String? = null

            // Two results are given, so Content draws result rows: both are winners with 50 votes,
            // so both use Brush at half fill.
            @Composable
            override fun getState(): LivePollViewModel.State =
                LivePollViewModel.State(
                    poll = poll,
                    listOf(
                        LivePollViewModel.PollResult(
                            id = "1",
                            answer = "A. Jean",
                            votes = 50,
                            isWinner = true
                        ),
                        LivePollViewModel.PollResult(
                            id = "2",
                            answer = "B Paul",
                            votes = 50,
                            isWinner = true
                        )
                    )
                )

            override var selectedAnswer: PollChoice? = null

            override val showResults: Boolean
                get() = false

            override fun init(poll: LivePoll) {
            }

            override fun sendUserAnswer(poll: LivePoll, answer: PollChoice) {
            }

            override fun startTimer() {
            }
        },
        title = "Sondage",
        poll = poll,
        orientation = LiveOrientation.Landscape,
        onCloseModal = {},
    )
}

/**
 * Builds a started, not yet ended poll with seven choices and vote counts for the first two ids,
 * used by both previews.
 */
private fun mockData(): LivePoll {
    val choices = listOf(
        PollChoice("1", "A. Jean"),
        PollChoice("2", "B. Paul"),
        PollChoice("3", "C. Jacques"),
        PollChoice("4", "D. Pierre"),
        PollChoice("5", "E. Michel"),
        PollChoice("5", "F. Richard"),
        PollChoice("5", "G. Luc"),
    )
    // Keys are choice ids mapped to counts; the previews' own states do not read these counts.
    val voteCounts = mapOf("1" to 50, "2" to 50)
    return LivePoll(
        "id",
        description = "Qui doit être enfermé seul pendant 2 heures ?",
        hasStarted = true,
        isEnded = false,
        answersDuration = 10,
        resultsDuration = 10,
        choices = choices,
        results = voteCounts,
    )
}
