// Plain editor for the app's web views: a contenteditable div. The app reaches it through the
// "Pipeliner" bridge (getText, getPlaceholder, isReadOnly, openImagePicker; rich_text also has
// changed, focused, isLoaded; notes has setText) and calls setText, insertPlaceholder and
// replacePlaceholder below.
var editor = document.getElementById('editor');
var bridge = window.Pipeliner;

function sizeY() {
    return String(document.body.scrollHeight);
}

function notifyChanged() {
    if (typeof bridge.changed === 'function') bridge.changed(editor.innerHTML, sizeY());
    else bridge.setText(editor.innerHTML);
}

function setText(html) {
    editor.innerHTML = html;
}

function insertPlaceholder(id) {
    editor.focus();
    document.execCommand('insertHTML', false, '<span id="' + id + '">&hellip;</span>');
    notifyChanged();
}

function replacePlaceholder(id, url) {
    var el = document.getElementById(id);
    if (!el) return;
    var img = document.createElement('img');
    img.src = url;
    el.parentNode.replaceChild(img, el);
    notifyChanged();
}

var readOnly = bridge.isReadOnly();
editor.innerHTML = bridge.getText();
editor.setAttribute('data-placeholder', bridge.getPlaceholder());
editor.contentEditable = readOnly ? 'false' : 'true';
var imageButton = document.getElementById('image');
imageButton.style.display = readOnly ? 'none' : 'block';
imageButton.onmousedown = function (e) { e.preventDefault(); };
imageButton.onclick = function () { bridge.openImagePicker(); };
editor.addEventListener('input', notifyChanged);
if (typeof bridge.focused === 'function') {
    editor.addEventListener('focus', function () { bridge.focused('true', sizeY()); });
    editor.addEventListener('blur', function () { bridge.focused('false', sizeY()); });
}
if (typeof bridge.isLoaded === 'function') bridge.isLoaded(sizeY());
