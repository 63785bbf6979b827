/*
 * Four named actions, Stay, Preview, Setting and Exit, with no fields or behaviour of their own.
 */
package com.lanravo.livewallpaper.digitalmatrix;

enum LauncherInfoAction { Stay, Preview, Setting, Exit }
