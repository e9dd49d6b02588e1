// Stand-in for YetAnotherConfigLib's YACLScreen.
package dev.isxander.yacl3.gui;

public class YACLScreen {
    public void onClose() {
    }
}
