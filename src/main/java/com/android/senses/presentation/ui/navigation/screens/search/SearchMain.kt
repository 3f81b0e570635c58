package com.android.senses.presentation.ui.navigation.screens.search

import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.android.senses.presentation.viewmodel.ProfileViewModel
import com.android.senses.presentation.viewmodel.SearchViewModel

@Composable
fun SearchMain(
    navHostController: NavHostController,
    profileViewModel: ProfileViewModel,
    searchViewModel: SearchViewModel,
    hideOrShowBottomBar: (Boolean) -> Unit,
    clickToProfile: (Int) -> Unit
) {
    // Declared outside the branch below, so the typed query survives switching between the two
    // screens.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    // Chooses which screen is shown; SearchItemContent and SearchMainItemContent receive it so
    // they can switch screens.
    val isKeyBoardVisible = remember { mutableStateOf(false) }

    //추천 리스트 관련해서 observeAsState()
    val somethingNew = searchViewModel.somethingNewSenses.observeAsState()
    val bookmarkList = searchViewModel.boookmarkSenses.observeAsState()
    val popularList = searchViewModel.popularFeed.observeAsState()

    //검색 결과 - 유저 관련해서 observeAsState()
    val searchUserList = searchViewModel.userSearchResponse.observeAsState()

    //검색 결과 - 해시태그 관련해서 observeAsState()
    val searchTagList = searchViewModel.tagSearchResponse.observeAsState()
    val hintUserList = searchViewModel.hintUserResponse.observeAsState()


    //키보드 위 화살표 클릭시 동작
    val focusManager = LocalFocusManager.current

    //검색 버튼 클릭 전
    if (!isKeyBoardVisible.value) {
        // Tapping the list background clears focus, which hides the keyboard.
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary)
                .clickable(onClick = { focusManager.clearFocus() }),
            horizontalAlignment = Alignment.CenterHorizontally


        ) {

            //item1 : 상태바 ~ 추천 텍스트
            item {
                SearchItemContent(isKeyBoardVisible)
            }

            //item2 : 최근 검색어 텍스트
            item {}

            //item3 : 검색 key word
            item {
                with(SearchMainItem(searchViewModel, navHostController, somethingNew)) { Item() }
            }

            //item4 : 북마크하고 있는 유저들
            item {
                SearchMainBookmarkCards(bookmarkList, searchViewModel, navHostController)
            }

            //item5 : 북마크 유저 리스트
            item {
                SearchMainBookmarksItem(
                    bookmarkList,
                    searchViewModel,
                    navHostController
                )(this)
            }

            //item6 : 인기 탭
            item {}

            //item7 : 인기 탭 리스트
            item {
                SearchMainPopularItem(searchViewModel, navHostController, popularList)(this)
            }

            //item8 : 빈 박스
            item {}

        }
    }
    //검색 버튼 클릭 후
    else {
        // Bound to the main looper, so the delayed search runs on the main thread. Remembered, so
        // each text change removes the search the previous change posted.
        val handler = remember { android.os.Handler(Looper.getMainLooper()) }

        // Remembered inside this branch, so it resets to collapsed each time the search screen is
        // entered again.
        val profileListOpen = remember {
            mutableStateOf(false) // 유저 검색 결과 전체 펼침 여부
        }
        val tagListOpen = remember {
            mutableStateOf(false) // 해시태그 검색 결과 전체 펼침 여부
        }

        // Runs again on every change to the query text, posting a fresh delayed search.
        LaunchedEffect(searchText.value.text) {
            handler.removeCallbacksAndMessages(null)
            // The search fires 500 ms after the text change that posted it.
            handler.postDelayed({

                // Reads the text at the moment the search fires, not the text that started it; an
                // empty query sends no request.
                if (searchText.value.text.length > 0) {
                    // All three requests get the same lowercased, trimmed query, e.g. " Cat "
                    // becomes "cat".
                    searchViewModel.searchTagURL(searchText.value.text.lowercase().trim())
                    searchViewModel.searchUserURL(searchText.value.text.lowercase().trim())
                    searchViewModel.getHintUser(searchText.value.text.lowercase().trim())

                }

            }, 500)
        }
        //키보드 없애기

        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.primary)
            .clickable(
                interactionSource = remember {
                    // With no indication, tapping empty space shows no ripple and only clears
                    // focus.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { focusManager.clearFocus() })) {
            //item1 : 상태바 ~ 검색 텍스트창
            item {
                with(SearchMainItemContent(isKeyBoardVisible, searchText, focusManager)) { Content() }
            }

            //item2 : 유저 탭
            item {
                SearchMainHintUsers(searchText, hintUserList)
            }

            //item3 : 유저 닉네임 검색하면 나오는 결과들
            //state 전환 함수
            item {
                with(SearchUserListHeaderItem(searchUserList,searchText, profileListOpen, focusManager)) { invoke() }
            }

            //item4 유저 더 보기
            if (searchUserList.value?.isNotEmpty() == true  && searchText.value.text != "") {
                // Collapsed shows a preview row; expanded lists every user result.
                if (!profileListOpen.value) {
                    item {
                        with(SearchMainUserItem(searchUserList,clickToProfile,profileViewModel)) { invoke() }
                    }
                } else {
                    // The non-empty check above guarantees the value is not null here.
                    itemsIndexed(searchUserList.value!!) { idx, user ->
                        SearchMainUserItem(searchUserList.value!!, idx,clickToProfile,profileViewModel)
                    }
                }
            }

            //item5 : 해시태그 탭
            item {
                SearchMainTagsItem(searchTagList,searchText, tagListOpen, focusManager)(this)
            }

            //item6 : 해시태그 검색 결과
            //상태변화에 따라 더보기 눌리면 해시태그 검색 데이터 전부 보여주는 코드
            if (searchTagList.value?.isNotEmpty() == true && searchText.value.text != "") {
                if (!tagListOpen.value) {
                    item {
                        SearchMainTagsPreview(searchTagList, searchViewModel, navHostController)
                    }
                } else {
                    // The non-empty check above guarantees the value is not null here.
                    itemsIndexed(searchTagList.value!!) { index, item ->
                        SearchMainTagItem(searchTagList, index, searchViewModel, navHostController)
                    }
                }
            }

            //item7 : 아래 여백
            item {
            }
        }
    }
}
