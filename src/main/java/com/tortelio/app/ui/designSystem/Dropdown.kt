/*
 * Renders a read-only outlined text field that opens a menu of string items and reports the chosen
 * item to the caller. Two remembered values hold the open/closed flag and the shown text, and they
 * are local to each call site. The field, its chevron, the error text and the menu all read these
 * two values. Picking an item closes the menu, stores the item, calls onSelectedItem and then
 * moves focus onward if a focus manager is available.
 */
package com.tortelio.app.ui.designSystem

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    manager: FocusManager? = LocalFocusManager.current,
    items: List<String> = emptyList(),
    @StringRes errorMessage: Int? = null,
    placeholder: String = "",
    selectedItem: String = "",
    onSelectedItem: (String) -> Unit = {},
) {
    // An error is shown whenever a resource id is passed, and the id itself is only resolved when
    // the message text is drawn.
    val isError = errorMessage != null
    val expanded = remember { mutableStateOf(false) }
    // remember has no key, so selectedItem is read only on first composition. If the caller later
    // passes a different selectedItem, the shown text does not change; from then on it changes
    // only through a menu click.
    val selected = remember { mutableStateOf(selectedItem) }
    // Clicking the anchor flips the open state, while a dismiss request from outside the menu only
    // closes it.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        },
        modifier = modifier,
    ) {
        Column {
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .onFocusChanged {
                        // Gaining focus opens the menu, including when focus arrives through
                        // moveFocus from an earlier field. Losing focus does not close it.
                        if (it.isFocused) expanded.value = true
                    },
                value = selected.value,
                onValueChange = {},
                placeholder = {
                    Text(
                        text = placeholder,
                        color = Colors.Gray.greyScale200,
                        style = OhoTextStyle.Body.body2,
                    )
                },
                readOnly = true,
                trailingIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_chevron),
                        contentDescription = "chevron",
                        modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                        tint = if (selected.value.isNotEmpty()) Color.White else Colors.Gray.greyScale200,
                    )
                },
                isError = isError,
                shape = RoundedCornerShape(Dimens.Radius.radius8),
                colors = OutlinedTextFieldDefaults.colors().copy(
                    focusedTextColor = Color.White,
                    focusedContainerColor = Colors.Gray.greyScale900,
                    unfocusedContainerColor = Color.Black,
                    focusedIndicatorColor = Colors.Gray.greyScale200,
                    unfocusedIndicatorColor = Colors.Gray.greyScale200,
                ),
            )
            // The error text is hidden while the menu is open
            if (isError && !expanded.value && errorMessage != null) {
                Spacer(modifier = Modifier.height(Dimens.Padding.pad4))
                // The repeated null check lets errorMessage be used as a non-null Int for
                // stringResource.
                Text(
                    text = stringResource(errorMessage),
                    modifier = Modifier.fillMaxWidth(),
                    style = OhoTextStyle.Body.instructionsMessage.copy(
                        color = Colors.Secondary.red,
                    ),
                )
            }
        }
        // The background and full width match the anchor field. With an empty items list the menu
        // still opens but has no entries.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(Colors.Gray.greyScale900)
                .fillMaxWidth(),
        ) {
            // Entries appear in list order, and duplicate strings give separate entries that
            // report the same value. Each click closes the menu and updates the local text before
            // notifying the caller, so the field already shows the item during the callback. Focus
            // then moves to the next focusable element, and nothing moves when manager is null.
            items.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp),
                            color = Colors.Gray.greyScale200,
                            style = OhoTextStyle.Body.body2,
                        )
                    },
                    onClick = {
                        expanded.value = false
                        selected.value = item
                        onSelectedItem(item)
                        manager?.moveFocus(FocusDirection.Next)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = Dimens.Padding.pad8),
                )
            }
        }
    }
}

/**
 * Shows three states: an empty field with only the placeholder, an error with the message below
 * the field, and a field preset to "Item 2" whose chevron is tinted white because its text is not
 * empty.
 */
@Preview
@Composable
fun DropdownPreview() {
    val list = listOf("Item 1", "Item 2", "Item 3")
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20),
    ) {
        Dropdown(
            items = list,
            placeholder = "Genre",
        )
        Dropdown(
            items = list,
            errorMessage = R.string.error_data,
            placeholder = "Genre",
        )
        Dropdown(
            items = list,
            placeholder = "Genre",
            selectedItem = "Item 2",
        )
    }
}
