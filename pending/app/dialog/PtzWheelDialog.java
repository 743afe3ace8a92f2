// Stand-in for a dialog whose first-commit file (same path under src/main/java) is not in the
// build yet: AcAcNord0429MultiAlarmSettings only declares a field of this type. pending/ comes
// first on the compiler's source path, so this takes that file's place; delete it when that file
// compiles.
package app.dialog;

public class PtzWheelDialog {
}
