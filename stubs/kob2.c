/* Stand-in for the game's native engine, libkob2 (not rebuilt here): it only loads, so that
 * Main's System.loadLibrary("kob2") finds a library. */
int JNI_OnLoad(void *vm, void *reserved)
{
	return 0x00010006; /* JNI_VERSION_1_6 */
}
