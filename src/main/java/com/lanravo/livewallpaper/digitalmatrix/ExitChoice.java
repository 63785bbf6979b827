/*
 * A choice with two values: stay in the app or exit it.
 */
package com.lanravo.livewallpaper.digitalmatrix;

enum ExitChoice {
	Stay,
	Exit
}
