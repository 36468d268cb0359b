'use strict';
// Stand-in for the app's backend, which cannot be had here: the REST paths the app calls under
// /app/api/ and the socket.io signalling (events as in the app's RadioClient), on 127.0.0.1.
// Users, regions, channels and tokens live in memory, seeded from seed.json beside this file.
// Usage: node server.js <port>   (NGEBRIK_TOKEN_SECONDS overrides seed.json's token_seconds)
const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const path = require('path');
const { Server } = require('socket.io');

const port = Number(process.argv[2]);
if (!port) {
  console.error('usage: node server.js <port>');
  process.exit(2);
}
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const tokenSeconds = Number(process.env.NGEBRIK_TOKEN_SECONDS || seed.token_seconds);
const users = seed.users;
const channels = seed.channels;
const accessTokens = new Map(); // token -> { user, expires (ms) }
const refreshTokens = new Map(); // token -> user
const uploads = new Map(); // file name -> { type, data }
const talkers = new Map(); // channel slug -> socket id of the one who talks

const cities = () => seed.provinces.flatMap((p) => p.cities.map((c) => ({ ...c, province_id: p.id })));
const newToken = () => crypto.randomBytes(24).toString('hex');

function issueAccessToken(user) {
  const token = newToken();
  accessTokens.set(token, { user, expires: Date.now() + tokenSeconds * 1000 });
  return token;
}

/** The user of a live access token; null for an unknown or expired one. */
function userOf(token) {
  const entry = token && accessTokens.get(token);
  return entry && entry.expires > Date.now() ? entry.user : null;
}

function profile(user) {
  const city = cities().find((c) => c.id === user.city_id) || {};
  return {
    id: user.id, call_sign: user.call_sign, role: user.role, full_name: user.full_name || '',
    city_id: user.city_id, city_name: city.name || '', province_id: city.province_id || 0,
    avatar_url: user.avatar_url || '', fcm_token: user.fcm_token || '',
  };
}

/** A channel as the app reads it, with the number of sockets in its room; no password. */
function publicChannel(c) {
  const { id, name, slug, frequency, description, logo_url, is_private, max_users } = c;
  return { id, name, slug, frequency, description, logo_url, is_private, max_users, online_count: roomIds(slug).length };
}

/** Stores an uploaded image and answers the address it is served from. */
function storeUpload(req, prefix, type, data) {
  const name = `${prefix}_${Date.now()}_${uploads.size}.jpg`;
  uploads.set(name, { type, data });
  return `http://${req.headers.host}/app/api/uploads/${name}`;
}

/** The fields of a multipart/form-data body: text as strings, files as { type, data }. */
function multipart(req, body) {
  const m = /boundary=([^;\s]+)/.exec(req.headers['content-type'] || '');
  if (!m) return null;
  const delimiter = Buffer.from('--' + m[1]);
  const fields = {};
  let pos = body.indexOf(delimiter);
  while (pos !== -1 && body.slice(pos + delimiter.length, pos + delimiter.length + 2).toString() !== '--') {
    const next = body.indexOf(delimiter, pos + delimiter.length);
    if (next === -1) break;
    const part = body.slice(pos + delimiter.length + 2, next - 2);
    const split = part.indexOf('\r\n\r\n');
    const head = part.slice(0, split).toString();
    const name = (/name="([^"]*)"/.exec(head) || [])[1];
    const data = part.slice(split + 4);
    fields[name] = /filename="/.test(head)
      ? { type: (/Content-Type:\s*(\S+)/i.exec(head) || [])[1] || 'application/octet-stream', data }
      : data.toString();
    pos = next;
  }
  return fields;
}

// Each route: method, path under /app/api/, whether a Bearer token is needed, handler. A handler
// answers [status, JSON]; refusals the app shows as a message come as 200 with success false.
const routes = [
  ['POST', /^v1\/auth\/login$/, false, (req, m, user, body) => {
    const callSign = String(body.call_sign || '').trim().toUpperCase();
    const cityId = Number(body.city_id);
    if (!callSign) return [400, { message: 'Call sign wajib diisi' }];
    if (!cities().some((c) => c.id === cityId)) return [400, { message: 'Kota tidak ditemukan' }];
    // An unknown call sign signs up as a member.
    let found = users.find((u) => u.call_sign === callSign);
    if (!found) {
      found = { id: String(users.length + 1), call_sign: callSign, role: 'member', full_name: callSign };
      users.push(found);
    }
    Object.assign(found, { city_id: cityId, android_id: body.android_id, fcm_token: body.fcm_token });
    const refreshToken = newToken();
    refreshTokens.set(refreshToken, found);
    return [200, {
      message: 'Login berhasil',
      user: { id: found.id, call_sign: found.call_sign, role: found.role },
      accessToken: issueAccessToken(found),
      refreshToken,
    }];
  }],
  ['POST', /^v1\/auth\/refresh-token$/, false, (req, m, user, body) => {
    const owner = refreshTokens.get(body.refreshToken);
    if (!owner) return [403, { message: 'Refresh token tidak valid' }];
    return [200, { message: 'Token diperbarui', accessToken: issueAccessToken(owner) }];
  }],
  ['GET', /^v1\/auth\/me$/, true, (req, m, user) => [200, { success: true, data: profile(user) }]],
  ['POST', /^v1\/auth\/update-profile-multipart$/, true, (req, m, user, body, raw) => {
    const fields = multipart(req, raw);
    if (!fields) return [400, { success: false, message: 'Body harus multipart/form-data' }];
    const fullName = String(fields.full_name || '').trim();
    const cityId = Number(fields.city_id);
    if (!fullName) return [200, { success: false, message: 'Nama tidak boleh kosong' }];
    if (!cities().some((c) => c.id === cityId)) return [200, { success: false, message: 'Kota tidak ditemukan' }];
    Object.assign(user, { full_name: fullName, city_id: cityId });
    if (fields.avatar && fields.avatar.data) {
      user.avatar_url = storeUpload(req, 'profile', fields.avatar.type, fields.avatar.data);
    }
    return [200, { success: true, message: 'Profil berhasil diperbarui', data: profile(user) }];
  }],
  // What the launcher asks on start: an update notice (none here) and the ads settings.
  ['GET', /^v1\/check-update$/, false, () =>
    [200, { success: true, type: 'none', title: '', message: '', url: '', button_text: '', ads_config: seed.ads_config }]],
  ['GET', /^v1\/regions\/provinces$/, false, () =>
    [200, { success: true, data: seed.provinces.map(({ id, name }) => ({ id, name })) }]],
  ['GET', /^v1\/regions\/cities\/(\d+)$/, false, (req, m) => {
    const province = seed.provinces.find((p) => p.id === Number(m[1]));
    if (!province) return [404, { success: false, message: 'Provinsi tidak ditemukan' }];
    return [200, { success: true, data: province.cities }];
  }],
  ['GET', /^v1\/channels$/, true, () => [200, { success: true, data: channels.map(publicChannel) }]],
  ['POST', /^v1\/channels\/update\/([^/]+)$/, true, (req, m, user, body) => {
    const channel = channels.find((c) => c.id === m[1]);
    if (!channel) return [404, { success: false, message: 'Jalur tidak ditemukan' }];
    if (!isModerator(user, channel)) return [200, { success: false, message: 'Hanya moderator yang boleh mengubah jalur' }];
    const name = String(body.name || '').trim();
    if (!name) return [200, { success: false, message: 'Nama jalur tidak boleh kosong' }];
    Object.assign(channel, { name, description: String(body.description || '') });
    // The avatar comes as a data URI: "data:<type>;base64,<bytes>".
    const avatar = /^data:([^;]+);base64,(.*)$/s.exec(body.avatar_base64 || '');
    if (avatar) channel.logo_url = storeUpload(req, 'channel', avatar[1], Buffer.from(avatar[2], 'base64'));
    return [200, { success: true, message: 'Jalur berhasil diupdate', data: publicChannel(channel) }];
  }],
];

function send(res, status, json) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(json));
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://127.0.0.1');
    const rel = url.pathname.startsWith('/app/api/') ? url.pathname.slice('/app/api/'.length) : null;
    const file = rel && /^uploads\/([\w.-]+)$/.exec(rel);
    if (file && req.method === 'GET' && uploads.has(file[1])) {
      const { type, data } = uploads.get(file[1]);
      res.writeHead(200, { 'Content-Type': type });
      return res.end(data);
    }
    for (const [method, pattern, needsToken, handler] of routes) {
      const m = rel !== null && req.method === method && pattern.exec(rel);
      if (!m) continue;
      const raw = Buffer.concat(chunks);
      const user = userOf((/^Bearer (.+)$/.exec(req.headers.authorization || '') || [])[1]);
      if (needsToken && !user) return send(res, 401, { success: false, message: 'Token tidak valid atau kedaluwarsa' });
      let body = {};
      if (/json/.test(req.headers['content-type'] || '') && raw.length) {
        try {
          body = JSON.parse(raw.toString());
        } catch (e) {
          return send(res, 400, { success: false, message: 'JSON tidak valid' });
        }
      }
      const [status, json] = handler(req, m, user, body, raw);
      return send(res, status, json);
    }
    send(res, 404, { success: false, message: 'Tidak ditemukan' });
  });
});

// ---- socket.io signalling: rooms are channel slugs, one channel a socket at a time ----
const io = new Server(server);

const roomIds = (slug) => [...(io.sockets.adapter.rooms.get(slug) || [])];
const channelUsers = (slug) => ({ channel: slug, count: roomIds(slug).length, users: roomIds(slug) });
const isModerator = (user, channel) => user.role === 'moderator' || (channel && channel.moderator_id === user.id);

/** Takes the socket out of its room: a talk it held ends, and the room hears who is left. */
function leave(socket) {
  const room = socket.data.room;
  if (!room) return;
  if (talkers.get(room) === socket.id) {
    talkers.delete(room);
    socket.to(room).emit('active-talker');
  }
  socket.leave(room);
  socket.data.room = null;
  io.to(room).emit('channel-users', channelUsers(room));
}

/** Moves the socket into a channel's room. False if the channel is unknown. */
function join(socket, slug) {
  const channel = channels.find((c) => c.slug === slug);
  if (!channel) {
    socket.emit('server-message', 'Jalur tidak ditemukan');
    return false;
  }
  leave(socket);
  socket.join(slug);
  socket.data.room = slug;
  io.to(slug).emit('channel-users', channelUsers(slug));
  return true;
}

/** Hands a signalling message to another socket of the sender's channel. */
function relay(socket, to, event, payload) {
  const target = io.sockets.sockets.get(to);
  if (target && socket.data.room && target.data.room === socket.data.room) target.emit(event, payload);
}

// The access token comes in the handshake's auth; an unknown or expired one is refused.
io.use((socket, next) => {
  const user = userOf(socket.handshake.auth && socket.handshake.auth.token);
  if (!user) return next(new Error('Token tidak valid atau kedaluwarsa'));
  socket.data.user = user;
  next();
});

io.on('connection', (socket) => {
  const user = socket.data.user;
  socket.data.callSign = user.call_sign;
  const channelList = () => channels.map(publicChannel);

  socket.on('user-online', (data = {}) => {
    socket.data.userId = data.userId || user.id;
    socket.data.callSign = data.call_sign || user.call_sign;
    // The saved channel is joined again as asked: only join-channel's caller sends a password.
    join(socket, data.channelId);
    socket.emit('user-identity', { call_sign: socket.data.callSign, userId: socket.data.userId });
    socket.emit('ice-servers', { iceServers: seed.ice_servers });
    socket.emit('server-time', Date.now());
    socket.emit('channels-list-update', channelList());
  });

  socket.on('join-channel', (data = {}) => {
    if (data.call_sign) socket.data.callSign = data.call_sign;
    // A private channel is entered with its password; the room the socket is in is joined again without.
    const channel = channels.find((c) => c.slug === data.channel);
    if (channel && channel.is_private && socket.data.room !== channel.slug && data.password !== channel.password) {
      return socket.emit('server-message', 'Password salah');
    }
    if (join(socket, data.channel)) {
      socket.emit('channel-info', publicChannel(channels.find((c) => c.slug === data.channel)));
    }
  });

  socket.on('switch-channel', (data = {}) => {
    if (join(socket, data.newChannel)) {
      socket.emit('channel-info', publicChannel(channels.find((c) => c.slug === data.newChannel)));
    }
  });

  socket.on('sync', () => {
    if (socket.data.room) socket.emit('channel-users', channelUsers(socket.data.room));
    socket.emit('channels-list-update', channelList());
    socket.emit('ice-servers', { iceServers: seed.ice_servers });
  });

  // One talker a channel: a start while someone else talks is ignored.
  socket.on('start-talking', () => {
    const room = socket.data.room;
    if (!room || (talkers.has(room) && talkers.get(room) !== socket.id)) return;
    talkers.set(room, socket.id);
    socket.to(room).emit('active-talker', { fromSocketId: socket.id });
    socket.to(room).emit('talker-call-sign', { fromSocketId: socket.id, call_sign: socket.data.callSign });
  });

  socket.on('stop-talking', () => {
    const room = socket.data.room;
    if (!room || talkers.get(room) !== socket.id) return;
    talkers.delete(room);
    socket.to(room).emit('active-talker');
  });

  socket.on('webrtc-offer', (data = {}) => {
    relay(socket, data.to, 'webrtc-offer', { fromSocketId: socket.id, offer: data.sdp });
  });

  socket.on('send-answer', (data = {}) => {
    relay(socket, data.toSocketId, 'webrtc-answer', { fromSocketId: socket.id, answer: data.answer });
  });

  socket.on('webrtc-ice-candidate', (data = {}) => {
    const c = data.candidate || {};
    relay(socket, data.to, 'webrtc-ice-candidate',
      { fromSocketId: socket.id, id: c.sdpMid, label: c.sdpMLineIndex, candidate: c.candidate });
  });

  // Only a moderator may kick, and only someone in the same channel.
  socket.on('kick_user', (data = {}) => {
    const target = io.sockets.sockets.get(data.target);
    const room = socket.data.room;
    if (!target || !room || target.data.room !== room) return;
    if (!isModerator(user, channels.find((c) => c.slug === room))) return;
    target.emit('server-message', 'Anda dikeluarkan dari jalur');
    leave(target);
  });

  socket.on('update-location', (data = {}) => {
    if (!socket.data.room) return;
    socket.to(socket.data.room).emit('unit-location', {
      fromSocketId: socket.id, userId: socket.data.userId || user.id,
      call_sign: socket.data.callSign, lat: data.lat, lng: data.lng,
    });
  });

  socket.on('disconnect', () => leave(socket));
});

server.listen(port, '127.0.0.1', () => console.log(`listening ${port}`));
