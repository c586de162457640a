package dev.telnezo.noba.features.chat.notifications

/** Named by the generated module list only; its file is not in the tree. */
object ChatNotificationsFeature
