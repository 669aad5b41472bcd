package com.priterio.pyxis.ui.auth;

/**
 * A view whose buttons start a friend search through CaseMenuClickListener (VK) and
 * CaseSubmenuClickListener (the phone book): FindFriendsView.
 */
interface CaseView
{
}
